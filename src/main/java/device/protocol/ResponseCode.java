/*
 * Reply codes with their numeric values: 0x00 to 0x02 for success and busy states, 0x7F for a
 * pending reply, and 0x80 upward for errors grouped by high nibble (0x8x protocol, 0x9x battery,
 * 0xAx firmware, 0xBx camera, 0xCx memory and printing, 0xFx abnormality). UNKNOWN holds -1,
 * outside the byte range.
 */
package device.protocol;

public enum ResponseCode {
    OK(0x00),
    PRINTER_BUSY(0x01),
    CAMERA_BUSY(0x02),
    PENDING_RESPONSE(0x7F),
    SID_NOT_SUPPORTED(0x80),
    PARAMETER_ERROR(0x81),
    SEQUENCE_ERROR(0x82),
    OTHER_USED_ERROR(0x83),
    SECURITY_CODE_ERROR(0x84),
    TIME_OUT_ERROR(0x85),
    LOW_POWER_ERROR(0x90),
    BATTERY_NO_MOUNT_ERROR(0x91),
    BATTERY_OVERHEAT_ERROR(0x92),
    BATTERY_CHARGE_FAULT_ERROR(0x93),
    FIRMWARE_NO_UPDATE_DATA_ERROR(0xA0),
    FIRMWARE_UPDATE_DATA_ERROR(0xA1),
    FIRMWARE_UPDATE_DATA_FAILURE_ERROR(0xA2),
    FIRMWARE_UPDATE_SDCARD_ERROR(0xA3),
    CAMERA_COVER_OPEN_ERROR(0xB0),
    CAMERA_NO_FILM_ERROR(0xB1),
    CAMERA_NO_PAPER_ERROR(0xB2),
    CAMERA_IMAGE_ERROR(0xB3),
    CAMERA_JAMMED_ERROR(0xB4),
    CAMERA_PRINT_FAULT_ERROR(0xB5),
    MEMORY_FULL_ERROR(0xC0),
    POST_VIEW_PRINT_ERROR(0xC1),
    NOW_PRINTING_ERROR(0xC2),
    SW_ABNORMALITY_ERROR(0xF0),
    HW_ABNORMALITY_ERROR(0xF1),
    MECHA_ABNORMALITY_ERROR(0xF2),
    UNKNOWN(-1);

    /**
     * No two constants share a code, so a received byte matches at most one constant; ACCEPTED is
     * the same object as OK and adds no entry to values().
     */
    public final int code;

    /** The app's name for the OK reply to an image upload or a print request (an alias, so the ordinals stay). */
    public static final ResponseCode ACCEPTED = OK;

    ResponseCode(int code) {
        this.code = code;
    }
}
