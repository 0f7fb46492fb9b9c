/*
 * Names each protocol command by two numbers: a group value for the command family and an index
 * inside that group. Related commands are numbered in runs within one group, such as start, data,
 * end and cancel for a download. The enum only holds these pairs and has no lookup from a received
 * pair back to a constant.
 */
package device.protocol;

public enum CommandId {
    /**
     * Placeholder whose -1 group and index match no byte value, since every other pair lies within
     * 0x00 to 0xB1.
     */
    UNKNOWN(-1,-1),

    // system command
    SUPPORT_FUNCTION_AND_VERSION_INFO(0x00, 0x00),
    DEVICE_INFO_SERVICE(0x00, 0x01),
    SUPPORT_FUNCTION_INFO(0x00, 0x02),
    IDENTIFY_INFORMATION(0x00, 0x10),
    SHUT_DOWN(0x01, 0x00),
    RESET(0x01, 0x01),
    AUTO_SLEEP_SETTINGS(0x01, 0x02),
    BLE_CONNECT(0x01, 0x03),
    // Print download command
    PRINT_IMAGE_DOWNLOAD_START(0x10, 0x00),
    PRINT_IMAGE_DOWNLOAD_DATA(0x10, 0x01),
    PRINT_IMAGE_DOWNLOAD_END(0x10, 0x02),
    PRINT_IMAGE_DOWNLOAD_CANCEL(0x10, 0x03),
    /**
     * PRINT_IMAGE and REJECT_FILM_COVER use indexes from 0x80 upward, apart from the 0x00 to 0x03
     * download run in the same group.
     */
    PRINT_IMAGE(0x10, 0x80),
    REJECT_FILM_COVER(0x10, 0x81),
    // Firmware download command
    FW_DOWNLOAD_START(0x20, 0x00),
    FW_DOWNLOAD_DATA(0x20, 0x01),
    FW_DOWNLOAD_END(0x20, 0x02),
    FW_UPGRADE_EXIT(0x20, 0x03),
    FW_PROGRAM_INFO(0x20, 0x10),
    FW_DATA_BACKUP(0x20, 0x80),
    FW_UPDATE_REQUEST(0x20, 0x81),
    // BT Firmware Download
    BT_FW_DOWNLOAD_START(0x20, 0xA0),
    BT_FW_DOWNLOAD_DATA(0x20, 0xA1),
    BT_FW_DOWNLOAD_END(0x20, 0xA2),
    BT_FW_UPGRADE_EXIT(0x20, 0xA6),
    BT_FW_DOWNLOAD_END_INFO(0x20, 0xA7),
    BT_FW_PROGRAM_INFO(0x20, 0xA8),
    BT_FW_PROGRAM_EXIT(0x20, 0xA9),
    // BT Firmware backup and update
    BT_FW_DATA_BACKUP(0x20, 0xB0),
    BT_FW_UPDATE_REQUEST(0x20, 0xB1),
    // Printer control
    XYZ_AXIS_INFO(0x30, 0x00),
    LED_PATTERN_SETTINGS(0x30, 0x01),
    AXIS_ACTION_SETTINGS(0x30, 0x02),
    LED_PATTERN_SETTINGS_DOUBLE(0x30, 0x03),
    POWER_ONOFF_LED_SETTING(0x30, 0x04),
    AR_LED_VIBRARTION_SETTING(0x30, 0x06),
    FUNCTION_BUTTON_SETTING(0x30, 0x08),
    ADDITIONAL_PRINTER_INFO(0x30, 0x10),
    PRINTER_PARAMETER_RW(0x30, 0x20),
    PRINTER_HEAD_LIGHT_CORRECT_INFO(0x30, 0x80),
    PRINTER_HEAD_LIGHT_CORRECT_SETTINGS(0x30, 0x81),
    // camera control
    CAMERA_SETTINGS(0x80, 0x00),
    CAMERA_SETTINGS_GET(0x80, 0x01),
    ADDITIONAL_CAMERA_INFO(0x80, 0x10),
    PARAMETER_RW(0x80, 0x11),
    TIME_SETTING(0x80, 0x12),
    // URL upload
    URL_UPLOAD_INFO(0x81, 0x00),
    URL_PICTURE_UPLOAD_START(0x81, 0x01),
    URL_PICTURE_UPLOAD(0x81, 0x02),
    URL_PICTURE_UPLOAD_END(0x81, 0x03),
    URL_AUDIO_UPLOAD_START(0x81, 0x04),
    URL_AUDIO_UPLOAD(0x81, 0x05),
    URL_AUDIO_UPLOAD_END(0x81, 0x06),
    URL_UPLOAD_ADDRESS(0x81, 0x07),
    URL_UPLOAD_DATA_COMPLETE(0x81, 0x08),
    // live view and post view
    LIVE_VIEW_START(0x82, 0x00),
    LIVE_VIEW_RECEIVE(0x82, 0x01),
    LIVE_VIEW_STOP(0x82, 0x02),
    /**
     * Indexes in group 0x82 jump by 0x10 per subset (0x00 to 0x02 for live view, 0x10 for capture,
     * 0x20 to 0x22 for post-view upload, 0x30 for post-view print) rather than running on
     * consecutively.
     */
    LIVE_VIEW_TAKE_PICTURE(0x82, 0x10),
    POST_VIEW_UPLOAD_START(0x82, 0x20),
    POST_VIEW_UPLOAD(0x82, 0x21),
    POST_VIEW_UPLOAD_END(0x82, 0x22),
    POST_VIEW_PRINT(0x82, 0x30),
    // Frame picture download
    FRAME_PICTURE_DOWNLOAD_START(0x83, 0x00),
    FRAME_PICTURE_DOWNLOAD(0x83, 0x01),
    FRAME_PICTURE_DOWNLOAD_END(0x83, 0x02),
    FRAME_PICTURE_NAME_SETTING(0x83, 0x03),
    FRAME_PICTURE_NAME_GET(0x83, 0x04),
    // camera log
    CAMERA_LOG_SUBTOTAL_START(0x84, 0x00),
    CAMERA_LOG_SUBTOTAL_DATA(0x84, 0x01),
    CAMERA_LOG_SUBTOTAL_CLEAR(0x84, 0x02),
    CAMERA_LOG_DATE_START(0x84, 0x03),
    CAMERA_LOG_DATE_DATA(0x84, 0x04),
    CAMERA_LOG_DATE_CLEAR(0x84, 0x05),
    CAMERA_LOG_FILTER_START(0x84, 0x06),
    CAMERA_LOG_FILTER_DATA(0x84, 0x07),
    CAMERA_LOG_FILTER_CLEAR(0x84, 0x08),
    CAMERA_LOG_RECORD_DATE_START(0x84, 0x09),
    CAMERA_LOG_RECORD_DATE_DATA(0x84, 0x0A),
    CAMERA_LOG_RECORD_DATE_CLEAR(0x84, 0x0B),
    // Camera control command
    EXECUTE_CAMERA_COMMAND(0x85, 0x01),
    // sound control
    SOUND_PLAY_STATUS(0x86, 0x00),
    SOUND_DOWNLOAD_START(0x86, 0x01),
    SOUND_DOWNLOAD(0x86, 0x02),
    SOUND_DOWNLOAD_END(0x86, 0x03),
    SOUND_DOWNLOAD_CANCEL(0x86, 0x04),
    SOUND_PLAY_START(0x86, 0x05),
    SOUND_PLAY_STOP(0x86, 0x06),
    // Manual image upload
    IMAGE_MANUAL_UPLOAD_INFO(0x87, 0x00),
    IMAGE_MANUAL_UPLOAD_START(0x87, 0x01),
    IMAGE_MANUAL_UPLOAD_DATA(0x87, 0x02),
    IMAGE_MANUAL_UPLOAD_END(0x87, 0x03),
    IMAGE_MANUAL_UPLOAD_CANCEL(0x87, 0x04),
     // Auto image upload
    IMAGE_AUTO_UPLOAD_INFO(0x88, 0x00),
    IMAGE_AUTO_UPLOAD_START(0x88, 0x01),
    IMAGE_AUTO_UPLOAD_DATA(0x88, 0x02),
    IMAGE_AUTO_UPLOAD_END(0x88, 0x03),
    IMAGE_AUTO_UPLOAD_CANCEL(0x88, 0x04),
    IMAGE_AUTO_UPLOAD_COMPLETE(0x88, 0x05),
    // Interval recording
    INTERVEL_RECORD_STATUS(0x89, 0x00),
    INTERVEL_RECORD_START(0x89, 0x01),
    INTERVEL_RECORD_STOP(0x89, 0x02),
    ;

    /**
     * Command family value, for example 0x10 for every print-download constant.
     */
    public final int group;
    /**
     * Position within the group; group and index are both needed to tell commands apart, as many
     * constants share an index such as 0x00.
     */
    public final int index;

    /**
     * Stores the values as given with no range check, which is how UNKNOWN can hold -1.
     */
    CommandId(int group, int index) {
        this.group = group;
        this.index = index;
    }
}
