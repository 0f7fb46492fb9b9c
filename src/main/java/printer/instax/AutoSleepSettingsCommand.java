/*
 * A single-request task that sends an InformationCommand built from a caller-supplied
 * PrintCommand. It waits for the device's reply frame, copies four signed 16-bit values from that
 * reply into the same PrintCommand's x, y, width and height, and hands it to the
 * ObjectTaskCallback. The int field state drives the flow: onStart sets it to 1 and calls
 * notifyCallback to send. Every reply that is handled without throwing, and every failure, timeout
 * or lost connection, sets it to 2 and calls notifyCallback again to report. onResponse checks
 * frame length and checksum, decodes the service and sub ids into a CommandId with a nested
 * switch, and checks the device's result byte. It accepts a reply only when the decoded command's
 * ordinal is 7, and any other command fails the task. IOExceptions from parsing leave onResponse
 * unchecked through sneakyThrow.
 */
package printer.instax;

import app.metrics.ResultCodeMapper;
import app.printer.BasePrinter;
import app.printer.ObjectTaskCallback;
import app.printer.PrinterStatus;
import task.TaskHost;
import app.printer2.InformationCommand;
import app.printer3.PrintCommand;
import camera.CameraStateUtils;
import util.ChecksumUtil;
import device.protocol.CommandId;
import device.protocol.ResponseCode;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import state.StateNames;
import kotlin.text.Charsets;

/**
 * The fields host, status and responseCode used below are inherited rather than declared here, and
 * the local variable status inside onResponse shadows the inherited one.
 */
public final class AutoSleepSettingsCommand extends BaseTask {

    /**
     * Serves both as the argument of the outgoing InformationCommand and as the destination of the
     * decoded reply. onResponse overwrites its x, y, width and height, and the same object goes to
     * the callback, so the caller sees the result in the instance it supplied.
     */
    public final PrintCommand autoSleep;
    /**
     * Receives autoSleep only when the inherited status reads OK at report time. On any other
     * status it is not called, and the outcome reaches only finishTask.
     */
    public final ObjectTaskCallback callback;
    /**
     * Progress marker: 1 while the request has still to be sent or answered, 2 once an outcome is
     * known. It is public and not final, so code outside this class can change which branch
     * notifyCallback takes.
     */
    public int state;

    /**
     * Stores the references without copying or null checks. A null callback throws when
     * notifyCallback reports success, and a null autoSleep throws when onResponse writes dst.x.
     * state starts at 1, the same value onStart sets.
     */
    public AutoSleepSettingsCommand(PrintCommand autoSleepInfo, TaskHost listener, ObjectTaskCallback callback) {
        super(17, listener);
        this.autoSleep = autoSleepInfo;
        this.callback = callback;
        state = 1;
    }

    /**
     * Marks the task finished before delegating to the superclass. It does not call notifyCallback
     * itself, so every caller must do that afterwards, as onConnectionLost, onTimeout and
     * onResponse all do.
     */
    @Override
    public final void onFailure(PrinterStatus status, ResponseCode responseCode, String message) {
        state = 2;
        super.onFailure(status, responseCode, message);
    }

    /**
     * A dropped link fails the task with CONNECTION_LOSE and no device response code or message.
     * onFailure moves state to 2, and the notifyCallback call then takes the reporting branch.
     */
    @Override
    public final void onConnectionLost() {
        onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        // onFailure only records the failure, so without this call finishTask is not reached from
        // this method.
        notifyCallback();
    }

    /**
     * Same sequence as onConnectionLost but with OPERATION_TIMEOUT, so a device that never answers
     * ends the task the same way a dropped link does.
     */
    @Override
    public final void onTimeout() {
        onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        notifyCallback();
    }

    /**
     * Decodes one reply frame in two passes. The first pass checks header, ids, result byte and
     * framing for any command. Only if the command's ordinal is 7 is the frame parsed again, this
     * time keeping its body, which must hold four big-endian shorts. A null response throws
     * NullPointerException at the length check, and a frame cut short throws EOFException, which
     * escapes unchecked before notifyCallback runs.
     */
    @Override
    public final void onResponse(byte[] response) {
        // The catch covers only IOException from the DataInputStream reads. Reading past the end
        // of response raises EOFException, a subclass, and so is rethrown here too.
        try {
            // status, answerCode and errorMsg keep the first problem found. Each later check runs
            // only while status is still OK, so the first failure's message is the one reported.
            PrinterStatus initialStatus = PrinterStatus.OK;
            CommandId cmd = CommandId.UNKNOWN;
            ResponseCode answerCode = ResponseCode.UNKNOWN;
            String errorMsg = null;
            // This local shadows the inherited status field that onStart and notifyCallback use.
            // This method never assigns that field directly, so what notifyCallback later sees
            // depends on what the onFailure calls below do with the values passed to them.
            PrinterStatus status = initialStatus;

            // Eight bytes is the smallest frame the parser walks: two tag bytes, a two-byte size,
            // service id, sub id, result byte and one trailing byte. Shorter frames are rejected
            // before any read.
            if (response.length < 8) {
                status = PrinterStatus.INVALID_RESPONSE;
                errorMsg = "Response packet size should be >= 8";
            } else if ((ChecksumUtil.sum(response) & 0xFF) != 0xFF) {
                // Reached when the low eight bits of ChecksumUtil.sum over the whole array,
                // trailing byte included, are not all set. A sum of 0x3FF passes because 0x3FF &
                // 0xFF is 0xFF, while 0x3FE gives 0xFE and lands here.
                status = PrinterStatus.INVALID_CHECKSUM;
                errorMsg = "Checksum validation failed";
            }
            // Parsing happens only on a frame that passed both checks. DataInputStream reads
            // big-endian, so bytes 0x00 0x10 at offsets 2 and 3 give a payloadSize of 16.
            if (status == PrinterStatus.OK) {
                ByteArrayInputStream bais = new ByteArrayInputStream(response);
                DataInputStream dis = new DataInputStream(bais);
                // Reading these two bytes moves the stream to offset 2, where the size field
                // begins.
                byte[] iDA = new byte[2];
                dis.read(iDA, 0, iDA.length);
                String iDAString = new String(iDA, Charsets.UTF_8);
                // Read unsigned, so the range is 0 to 65535. bodySize below subtracts 8 from it,
                // the same eight framing bytes the length check counts.
                int payloadSize = dis.readUnsignedShort();
                // Offsets 4 and 5 are read unsigned, so an id such as 0x80 compares as 128 against
                // the case labels rather than as -128.
                int serviceID = dis.readUnsignedByte();
                int subID = dis.readUnsignedByte();

                // Two-level lookup: serviceID selects a family and subID a member of it. The inner
                // switches have no default, so a pair missing from the table, such as service 0x01
                // with sub 0x05, falls out silently with cmd still UNKNOWN.
                switch (serviceID) {
                    // Service 0x00 recognises sub ids 0x00, 0x01, 0x02 and 0x10; any other, such
                    // as 0x03, stays UNKNOWN.
                    case 0x00:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                break;
                            case 0x01:
                                cmd = CommandId.DEVICE_INFO_SERVICE;
                                break;
                            case 0x02:
                                cmd = CommandId.SUPPORT_FUNCTION_INFO;
                                break;
                            case 0x10:
                                cmd = CommandId.IDENTIFY_INFORMATION;
                                break;
                        }
                        break;
                    // Service 0x01 recognises sub ids 0x00 to 0x03 with no gaps.
                    case 0x01:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.SHUT_DOWN;
                                break;
                            case 0x01:
                                cmd = CommandId.RESET;
                                break;
                            case 0x02:
                                cmd = CommandId.AUTO_SLEEP_SETTINGS;
                                break;
                            case 0x03:
                                cmd = CommandId.BLE_CONNECT;
                                break;
                        }
                        break;
                    // Service 0x10 jumps from sub id 0x03 to 0x80, so ids 0x04 through 0x7F remain
                    // UNKNOWN.
                    case 0x10:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.PRINT_IMAGE_DOWNLOAD_START;
                                break;
                            case 0x01:
                                cmd = CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                                break;
                            case 0x02:
                                cmd = CommandId.PRINT_IMAGE_DOWNLOAD_END;
                                break;
                            case 0x03:
                                cmd = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                break;
                            case 0x80:
                                cmd = CommandId.PRINT_IMAGE;
                                break;
                            case 0x81:
                                cmd = CommandId.REJECT_FILM_COVER;
                                break;
                        }
                        break;
                    // Service 0x20 has the largest table. Its labels are not in numeric order
                    // (0xB0 and 0xB1 come before 0xA0), which does not affect the switch but
                    // matters when checking whether an id is listed.
                    case 0x20:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.FW_DOWNLOAD_START;
                                break;
                            case 0x01:
                                cmd = CommandId.FW_DOWNLOAD_DATA;
                                break;
                            case 0x02:
                                cmd = CommandId.FW_DOWNLOAD_END;
                                break;
                            case 0x03:
                                cmd = CommandId.FW_UPGRADE_EXIT;
                                break;
                            case 0x10:
                                cmd = CommandId.FW_PROGRAM_INFO;
                                break;
                            case 0x80:
                                cmd = CommandId.FW_DATA_BACKUP;
                                break;
                            case 0x81:
                                cmd = CommandId.FW_UPDATE_REQUEST;
                                break;
                            case 0xB0:
                                cmd = CommandId.BT_FW_DATA_BACKUP;
                                break;
                            case 0xB1:
                                cmd = CommandId.BT_FW_UPDATE_REQUEST;
                                break;
                            case 0xA0:
                                cmd = CommandId.BT_FW_DOWNLOAD_START;
                                break;
                            case 0xA1:
                                cmd = CommandId.BT_FW_DOWNLOAD_DATA;
                                break;
                            case 0xA2:
                                cmd = CommandId.BT_FW_DOWNLOAD_END;
                                break;
                            case 0xA6:
                                cmd = CommandId.BT_FW_UPGRADE_EXIT;
                                break;
                            case 0xA7:
                                cmd = CommandId.BT_FW_DOWNLOAD_END_INFO;
                                break;
                            case 0xA8:
                                cmd = CommandId.BT_FW_PROGRAM_INFO;
                                break;
                            case 0xA9:
                                cmd = CommandId.BT_FW_PROGRAM_EXIT;
                                break;
                        }
                        break;
                    // Service 0x30 skips sub ids 0x05 and 0x07, so replies carrying those are
                    // rejected as unknown.
                    case 0x30:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.XYZ_AXIS_INFO;
                                break;
                            case 0x01:
                                cmd = CommandId.LED_PATTERN_SETTINGS;
                                break;
                            case 0x02:
                                cmd = CommandId.AXIS_ACTION_SETTINGS;
                                break;
                            case 0x03:
                                cmd = CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                                break;
                            case 0x04:
                                cmd = CommandId.POWER_ONOFF_LED_SETTING;
                                break;
                            case 0x06:
                                cmd = CommandId.AR_LED_VIBRARTION_SETTING;
                                break;
                            case 0x08:
                                cmd = CommandId.FUNCTION_BUTTON_SETTING;
                                break;
                            case 0x10:
                                cmd = CommandId.ADDITIONAL_PRINTER_INFO;
                                break;
                            case 0x20:
                                cmd = CommandId.PRINTER_PARAMETER_RW;
                                break;
                            case 0x80:
                                cmd = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                break;
                            case 0x81:
                                cmd = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                break;
                        }
                        break;
                    // Service 0x80 recognises sub ids 0x00, 0x01 and 0x10 through 0x12.
                    case 0x80:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.CAMERA_SETTINGS;
                                break;
                            case 0x01:
                                cmd = CommandId.CAMERA_SETTINGS_GET;
                                break;
                            case 0x10:
                                cmd = CommandId.ADDITIONAL_CAMERA_INFO;
                                break;
                            case 0x11:
                                cmd = CommandId.PARAMETER_RW;
                                break;
                            case 0x12:
                                cmd = CommandId.TIME_SETTING;
                                break;
                        }
                        break;
                    // Service 0x81 runs without gaps from sub id 0x00 to 0x08.
                    case 0x81:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.URL_UPLOAD_INFO;
                                break;
                            case 0x01:
                                cmd = CommandId.URL_PICTURE_UPLOAD_START;
                                break;
                            case 0x02:
                                cmd = CommandId.URL_PICTURE_UPLOAD;
                                break;
                            case 0x03:
                                cmd = CommandId.URL_PICTURE_UPLOAD_END;
                                break;
                            case 0x04:
                                cmd = CommandId.URL_AUDIO_UPLOAD_START;
                                break;
                            case 0x05:
                                cmd = CommandId.URL_AUDIO_UPLOAD;
                                break;
                            case 0x06:
                                cmd = CommandId.URL_AUDIO_UPLOAD_END;
                                break;
                            case 0x07:
                                cmd = CommandId.URL_UPLOAD_ADDRESS;
                                break;
                            case 0x08:
                                cmd = CommandId.URL_UPLOAD_DATA_COMPLETE;
                                break;
                        }
                        break;
                    // Service 0x82 recognises three clusters of sub ids, 0x00 to 0x02, 0x10, and
                    // 0x20 to 0x22, plus 0x30.
                    case 0x82:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.LIVE_VIEW_START;
                                break;
                            case 0x01:
                                cmd = CommandId.LIVE_VIEW_RECEIVE;
                                break;
                            case 0x02:
                                cmd = CommandId.LIVE_VIEW_STOP;
                                break;
                            case 0x10:
                                cmd = CommandId.LIVE_VIEW_TAKE_PICTURE;
                                break;
                            case 0x20:
                                cmd = CommandId.POST_VIEW_UPLOAD_START;
                                break;
                            case 0x21:
                                cmd = CommandId.POST_VIEW_UPLOAD;
                                break;
                            case 0x22:
                                cmd = CommandId.POST_VIEW_UPLOAD_END;
                                break;
                            case 0x30:
                                cmd = CommandId.POST_VIEW_PRINT;
                                break;
                        }
                        break;
                    case 0x83:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.FRAME_PICTURE_DOWNLOAD_START;
                                break;
                            case 0x01:
                                cmd = CommandId.FRAME_PICTURE_DOWNLOAD;
                                break;
                            case 0x02:
                                cmd = CommandId.FRAME_PICTURE_DOWNLOAD_END;
                                break;
                            case 0x03:
                                cmd = CommandId.FRAME_PICTURE_NAME_SETTING;
                                break;
                            case 0x04:
                                cmd = CommandId.FRAME_PICTURE_NAME_GET;
                                break;
                        }
                        break;
                    // Service 0x84 writes 0x0a and 0x0b in lowercase; these are the same values as
                    // 0x0A and 0x0B.
                    case 0x84:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.CAMERA_LOG_SUBTOTAL_START;
                                break;
                            case 0x01:
                                cmd = CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                                break;
                            case 0x02:
                                cmd = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                                break;
                            case 0x03:
                                cmd = CommandId.CAMERA_LOG_DATE_START;
                                break;
                            case 0x04:
                                cmd = CommandId.CAMERA_LOG_DATE_DATA;
                                break;
                            case 0x05:
                                cmd = CommandId.CAMERA_LOG_DATE_CLEAR;
                                break;
                            case 0x06:
                                cmd = CommandId.CAMERA_LOG_FILTER_START;
                                break;
                            case 0x07:
                                cmd = CommandId.CAMERA_LOG_FILTER_DATA;
                                break;
                            case 0x08:
                                cmd = CommandId.CAMERA_LOG_FILTER_CLEAR;
                                break;
                            case 0x09:
                                cmd = CommandId.CAMERA_LOG_RECORD_DATE_START;
                                break;
                            case 0x0a:
                                cmd = CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                                break;
                            case 0x0b:
                                cmd = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                                break;
                        }
                        break;
                    // Service 0x85 recognises only sub id 0x01; a reply with sub 0x00 is rejected.
                    case 0x85:
                        switch (subID) {
                            case 0x01:
                                cmd = CommandId.EXECUTE_CAMERA_COMMAND;
                                break;
                        }
                        break;
                    // Service 0x86 recognises sub ids 0x00 to 0x06 with no gaps.
                    case 0x86:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.SOUND_PLAY_STATUS;
                                break;
                            case 0x01:
                                cmd = CommandId.SOUND_DOWNLOAD_START;
                                break;
                            case 0x02:
                                cmd = CommandId.SOUND_DOWNLOAD;
                                break;
                            case 0x03:
                                cmd = CommandId.SOUND_DOWNLOAD_END;
                                break;
                            case 0x04:
                                cmd = CommandId.SOUND_DOWNLOAD_CANCEL;
                                break;
                            case 0x05:
                                cmd = CommandId.SOUND_PLAY_START;
                                break;
                            case 0x06:
                                cmd = CommandId.SOUND_PLAY_STOP;
                                break;
                        }
                        break;
                    // Services 0x87 and 0x88 share sub ids 0x00 to 0x04, and only 0x88 also
                    // recognises 0x05.
                    case 0x87:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                                break;
                            case 0x01:
                                cmd = CommandId.IMAGE_MANUAL_UPLOAD_START;
                                break;
                            case 0x02:
                                cmd = CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                                break;
                            case 0x03:
                                cmd = CommandId.IMAGE_MANUAL_UPLOAD_END;
                                break;
                            case 0x04:
                                cmd = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                                break;
                        }
                        break;
                    case 0x88:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.IMAGE_AUTO_UPLOAD_INFO;
                                break;
                            case 0x01:
                                cmd = CommandId.IMAGE_AUTO_UPLOAD_START;
                                break;
                            case 0x02:
                                cmd = CommandId.IMAGE_AUTO_UPLOAD_DATA;
                                break;
                            case 0x03:
                                cmd = CommandId.IMAGE_AUTO_UPLOAD_END;
                                break;
                            case 0x04:
                                cmd = CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                                break;
                            case 0x05:
                                cmd = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                                break;
                        }
                        break;
                    // Service 0x89 recognises sub ids 0x00 to 0x02 only.
                    case 0x89:
                        switch (subID) {
                            case 0x00:
                                cmd = CommandId.INTERVEL_RECORD_STATUS;
                                break;
                            case 0x01:
                                cmd = CommandId.INTERVEL_RECORD_START;
                                break;
                            case 0x02:
                                cmd = CommandId.INTERVEL_RECORD_STOP;
                                break;
                        }
                        break;
                }
                // Covers both an unknown service and an unknown sub id of a known service. The ids
                // are printed in decimal, so service 0x85 with sub 0x00 yields "Unknown service id
                // 133 0". In that case the result byte and body are not read.
                if (cmd == CommandId.UNKNOWN) {
                    status = PrinterStatus.INVALID_RESPONSE;
                    errorMsg = "Unknown service id " + serviceID + " " + subID;
                }

                if (status == PrinterStatus.OK) {
                    // Offset 6 is read only for a recognised command. ResultCodeMapper turns the
                    // raw unsigned byte into a ResponseCode, which is kept in answerCode so that a
                    // failure later can pass it on.
                    answerCode = ResultCodeMapper.toResponseCode(dis.readUnsignedByte());

                    // A non-OK device result marks the task failed, yet the body and trailing byte
                    // are still read below, so the stream is walked to its end either way.
                    if (answerCode != ResponseCode.OK) {
                        status = PrinterStatus.INSTAX_ERROR;
                        errorMsg = "Instax result code not ok " + answerCode;
                    }
                    // For example, a payloadSize of 16 gives bodySize 8, which fits four shorts,
                    // while a payloadSize of 8 or less gives zero or a negative value and no body
                    // is read. This pass reads the body into a temporary array that is not kept.
                    int bodySize = payloadSize - 8;
                    if (bodySize > 0) {
                        // With a ByteArrayInputStream, read returns only the bytes that remain, so
                        // a frame shorter than its declared size leaves the stream at its end
                        // instead of failing here.
                        dis.read(new byte[bodySize], 0, bodySize);
                    }
                    // Consumes the last byte. If the frame ended before it, readByte throws
                    // EOFException and the method leaves through the catch without calling
                    // notifyCallback.
                    byte bccB = dis.readByte();
                }
            }
            // Only frames that passed every check above are dispatched on their command; all
            // others go to the else branch.
            if (status == PrinterStatus.OK) {
                // Dispatch uses the enum ordinal, so it depends on the declaration order in
                // CommandId. Inserting or reordering constants there changes which command reaches
                // case 7.
                switch (cmd.ordinal()) {
                    // the auto-sleep reply; any other id is rejected
                    case 7:
                        // Resets the local outcome so the second pass starts clean. The frame is
                        // then checked and decoded again from the start, this time keeping the
                        // body in bytes.
                        status = PrinterStatus.OK;
                        errorMsg = null;

                        if (response.length < 8) {
                            status = PrinterStatus.INVALID_RESPONSE;
                            errorMsg = "Response packet size should be >= 8";
                        } else if ((ChecksumUtil.sum(response) & 0xFF) != 0xFF) {
                            status = PrinterStatus.INVALID_CHECKSUM;
                            errorMsg = "Checksum validation failed";
                        }

                        // Stays null unless the second pass reaches a positive bodySize. The size
                        // check further down treats null as a failure.
                        byte[] bytes = null;
                        if (status == PrinterStatus.OK) {
                            ByteArrayInputStream bais = new ByteArrayInputStream(response);
                            DataInputStream dis = new DataInputStream(bais);
                            byte[] iDA = new byte[2];
                            dis.read(iDA, 0, iDA.length);
                            String iDAString = new String(iDA, Charsets.UTF_8);
                            int payloadSize = dis.readUnsignedShort();
                            int serviceID = dis.readUnsignedByte();
                            int subID = dis.readUnsignedByte();

                            // cmd is reset so this pass decides it afresh. The table below repeats
                            // the first one entry for entry, and the two must be kept identical or
                            // a frame could be accepted by one pass and rejected by the other.
                            cmd = CommandId.UNKNOWN;
                            switch (serviceID) {
                                case 0x00:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.DEVICE_INFO_SERVICE;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.SUPPORT_FUNCTION_INFO;
                                            break;
                                        case 0x10:
                                            cmd = CommandId.IDENTIFY_INFORMATION;
                                            break;
                                    }
                                    break;
                                case 0x01:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.SHUT_DOWN;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.RESET;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.AUTO_SLEEP_SETTINGS;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.BLE_CONNECT;
                                            break;
                                    }
                                    break;
                                case 0x10:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.PRINT_IMAGE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.PRINT_IMAGE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x80:
                                            cmd = CommandId.PRINT_IMAGE;
                                            break;
                                        case 0x81:
                                            cmd = CommandId.REJECT_FILM_COVER;
                                            break;
                                    }
                                    break;
                                case 0x20:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.FW_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.FW_DOWNLOAD_DATA;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.FW_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.FW_UPGRADE_EXIT;
                                            break;
                                        case 0x10:
                                            cmd = CommandId.FW_PROGRAM_INFO;
                                            break;
                                        case 0x80:
                                            cmd = CommandId.FW_DATA_BACKUP;
                                            break;
                                        case 0x81:
                                            cmd = CommandId.FW_UPDATE_REQUEST;
                                            break;
                                        case 0xB0:
                                            cmd = CommandId.BT_FW_DATA_BACKUP;
                                            break;
                                        case 0xB1:
                                            cmd = CommandId.BT_FW_UPDATE_REQUEST;
                                            break;
                                        case 0xA0:
                                            cmd = CommandId.BT_FW_DOWNLOAD_START;
                                            break;
                                        case 0xA1:
                                            cmd = CommandId.BT_FW_DOWNLOAD_DATA;
                                            break;
                                        case 0xA2:
                                            cmd = CommandId.BT_FW_DOWNLOAD_END;
                                            break;
                                        case 0xA6:
                                            cmd = CommandId.BT_FW_UPGRADE_EXIT;
                                            break;
                                        case 0xA7:
                                            cmd = CommandId.BT_FW_DOWNLOAD_END_INFO;
                                            break;
                                        case 0xA8:
                                            cmd = CommandId.BT_FW_PROGRAM_INFO;
                                            break;
                                        case 0xA9:
                                            cmd = CommandId.BT_FW_PROGRAM_EXIT;
                                            break;
                                    }
                                    break;
                                case 0x30:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.XYZ_AXIS_INFO;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.LED_PATTERN_SETTINGS;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.AXIS_ACTION_SETTINGS;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.POWER_ONOFF_LED_SETTING;
                                            break;
                                        case 0x06:
                                            cmd = CommandId.AR_LED_VIBRARTION_SETTING;
                                            break;
                                        case 0x08:
                                            cmd = CommandId.FUNCTION_BUTTON_SETTING;
                                            break;
                                        case 0x10:
                                            cmd = CommandId.ADDITIONAL_PRINTER_INFO;
                                            break;
                                        case 0x20:
                                            cmd = CommandId.PRINTER_PARAMETER_RW;
                                            break;
                                        case 0x80:
                                            cmd = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                            break;
                                        case 0x81:
                                            cmd = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                            break;
                                    }
                                    break;
                                case 0x80:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.CAMERA_SETTINGS;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.CAMERA_SETTINGS_GET;
                                            break;
                                        case 0x10:
                                            cmd = CommandId.ADDITIONAL_CAMERA_INFO;
                                            break;
                                        case 0x11:
                                            cmd = CommandId.PARAMETER_RW;
                                            break;
                                        case 0x12:
                                            cmd = CommandId.TIME_SETTING;
                                            break;
                                    }
                                    break;
                                case 0x81:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.URL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.URL_PICTURE_UPLOAD;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 0x05:
                                            cmd = CommandId.URL_AUDIO_UPLOAD;
                                            break;
                                        case 0x06:
                                            cmd = CommandId.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 0x07:
                                            cmd = CommandId.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 0x08:
                                            cmd = CommandId.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                case 0x82:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.LIVE_VIEW_START;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.LIVE_VIEW_RECEIVE;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.LIVE_VIEW_STOP;
                                            break;
                                        case 0x10:
                                            cmd = CommandId.LIVE_VIEW_TAKE_PICTURE;
                                            break;
                                        case 0x20:
                                            cmd = CommandId.POST_VIEW_UPLOAD_START;
                                            break;
                                        case 0x21:
                                            cmd = CommandId.POST_VIEW_UPLOAD;
                                            break;
                                        case 0x22:
                                            cmd = CommandId.POST_VIEW_UPLOAD_END;
                                            break;
                                        case 0x30:
                                            cmd = CommandId.POST_VIEW_PRINT;
                                            break;
                                    }
                                    break;
                                case 0x83:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.FRAME_PICTURE_DOWNLOAD_START;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.FRAME_PICTURE_DOWNLOAD;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.FRAME_PICTURE_DOWNLOAD_END;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.FRAME_PICTURE_NAME_SETTING;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.FRAME_PICTURE_NAME_GET;
                                            break;
                                    }
                                    break;
                                case 0x84:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.CAMERA_LOG_DATE_START;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.CAMERA_LOG_DATE_DATA;
                                            break;
                                        case 0x05:
                                            cmd = CommandId.CAMERA_LOG_DATE_CLEAR;
                                            break;
                                        case 0x06:
                                            cmd = CommandId.CAMERA_LOG_FILTER_START;
                                            break;
                                        case 0x07:
                                            cmd = CommandId.CAMERA_LOG_FILTER_DATA;
                                            break;
                                        case 0x08:
                                            cmd = CommandId.CAMERA_LOG_FILTER_CLEAR;
                                            break;
                                        case 0x09:
                                            cmd = CommandId.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 0x0a:
                                            cmd = CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 0x0b:
                                            cmd = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                case 0x85:
                                    switch (subID) {
                                        case 0x01:
                                            cmd = CommandId.EXECUTE_CAMERA_COMMAND;
                                            break;
                                    }
                                    break;
                                case 0x86:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.SOUND_PLAY_STATUS;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.SOUND_DOWNLOAD_START;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.SOUND_DOWNLOAD;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.SOUND_DOWNLOAD_END;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.SOUND_DOWNLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            cmd = CommandId.SOUND_PLAY_START;
                                            break;
                                        case 0x06:
                                            cmd = CommandId.SOUND_PLAY_STOP;
                                            break;
                                    }
                                    break;
                                case 0x87:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.IMAGE_MANUAL_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.IMAGE_MANUAL_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                                            break;
                                    }
                                    break;
                                case 0x88:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.IMAGE_AUTO_UPLOAD_INFO;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.IMAGE_AUTO_UPLOAD_START;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.IMAGE_AUTO_UPLOAD_DATA;
                                            break;
                                        case 0x03:
                                            cmd = CommandId.IMAGE_AUTO_UPLOAD_END;
                                            break;
                                        case 0x04:
                                            cmd = CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                                            break;
                                        case 0x05:
                                            cmd = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                                            break;
                                    }
                                    break;
                                case 0x89:
                                    switch (subID) {
                                        case 0x00:
                                            cmd = CommandId.INTERVEL_RECORD_STATUS;
                                            break;
                                        case 0x01:
                                            cmd = CommandId.INTERVEL_RECORD_START;
                                            break;
                                        case 0x02:
                                            cmd = CommandId.INTERVEL_RECORD_STOP;
                                            break;
                                    }
                                    break;
                            }
                            if (cmd == CommandId.UNKNOWN) {
                                status = PrinterStatus.INVALID_RESPONSE;
                                errorMsg = "Unknown service id " + serviceID + " " + subID;
                            }

                            if (status == PrinterStatus.OK) {
                                // Reads the result byte again, replacing the value from the first
                                // pass. This second value is the one the size-check failure below
                                // passes to onFailure.
                                answerCode = ResultCodeMapper.toResponseCode(dis.readUnsignedByte());

                                if (answerCode != ResponseCode.OK) {
                                    status = PrinterStatus.INSTAX_ERROR;
                                    errorMsg = "Instax result code not ok " + answerCode;
                                }
                                // Same bodySize rule as the first pass, but here the body is kept;
                                // a payloadSize of 16 gives an 8-byte array.
                                int bodySize = payloadSize - 8;
                                if (bodySize > 0) {
                                    // The array is sized from the declared payloadSize rather than
                                    // from the bytes left in response, and any part that read does
                                    // not fill stays zero.
                                    bytes = new byte[bodySize];
                                    dis.read(bytes, 0, bytes.length);
                                }
                                byte bccB = dis.readByte();
                            }
                        }
                        // These defaults are written into autoSleep whenever the body is not read,
                        // so a failed reply leaves x, y, width and height at 0.
                        short a = 0;
                        short b = 0;
                        short c = 0;
                        short d = 0;
                        // Sixteen bytes is the 8 framing bytes plus an 8-byte body for the four
                        // shorts read below. A frame that passed the checks above but is shorter
                        // than this, or declares no body, leaves a..d at 0 and fails the task.
                        if (response.length < 16 || bytes == null) {
                            status = PrinterStatus.INVALID_RESPONSE;
                            errorMsg = "Response packet size should be >= 16";
                            // Calls this class's onFailure, which also sets state to 2. Execution
                            // still continues to the copy below, so autoSleep is zeroed, and
                            // notifyCallback then runs once at the end of the method.
                            onFailure(status, answerCode, errorMsg);
                        }
                        // Uses the local status, which is not OK after the size check fails; in
                        // that case the four shorts keep their 0 defaults.
                        if (status == PrinterStatus.OK) {
                            // The body gets its own stream, so offset 0 here is the first byte
                            // after the result code.
                            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                            DataInputStream dis = new DataInputStream(bais);
                            // Four big-endian signed shorts in body order. Bytes 0x00 0x64 give
                            // 100, and 0xFF 0xFE give -2 because readShort does not treat the pair
                            // as unsigned. A body of at least 8 bytes lets all four reads succeed;
                            // a shorter one makes a read throw EOFException, which leaves the
                            // method unchecked.
                            a = dis.readShort();
                            b = dis.readShort();
                            c = dis.readShort();
                            d = dis.readShort();
                        }

                        // dst is the same object as autoSleep, not a copy. The writes happen on
                        // success and failure alike, in the order a to x, b to y, c to width and d
                        // to height.
                        PrintCommand dst = autoSleep;
                        dst.x = a;
                        dst.y = b;
                        dst.width = c;
                        dst.height = d;

                        // Set after the copy, so notifyCallback at the end of onResponse finds the
                        // result already stored in autoSleep.
                        state = 2;
                        break;
                    default:
                        // Any recognised command other than ordinal 7 lands here, for example a
                        // reply with service 0x00 and sub 0x01 that decodes to
                        // DEVICE_INFO_SERVICE. The message names the current state through
                        // StateNames and the decoded command by its enum name.
                        String message = "Current state: " + StateNames.nameOf(state) + " received sid: " + cmd;
                        // Sets state and calls super.onFailure directly, the same two steps this
                        // class's onFailure performs. The device result code from the frame is not
                        // passed along, only null.
                        state = 2;
                        super.onFailure(PrinterStatus.INVALID_RESPONSE, null, message);
                        break;
                }

            } else {
                // Every failure from the first pass ends here with its own status and message.
                // answerCode is the parsed result code, or still UNKNOWN if the result byte was
                // never read.
                state = 2;
                super.onFailure(status, answerCode, errorMsg);
            }
            // Every branch above has set state to 2 before this point, so this single call reports
            // the outcome instead of sending the request again.
            notifyCallback();
        } catch (IOException e) {
            // Written as a throw so the compiler sees the method end here. sneakyThrow never
            // returns; it throws the same IOException, so callers of onResponse receive a checked
            // exception this method does not declare.
            throw sneakyThrow(e);
        }
    }

    /**
     * Runs the superclass start logic first, then puts the inherited status back to OK and state
     * back to 1, whatever an earlier run left. notifyCallback then sends the request.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Assigned after super.onStart, so this value replaces anything the superclass start sets
        // on status.
        status = PrinterStatus.OK;
        state = 1;
        notifyCallback();
    }

    /**
     * Called from onStart, from onResponse whenever it returns normally, and after a timeout or
     * lost connection. It never changes state itself, so calling it twice in the same state sends
     * twice or finishes twice.
     */
    public final void notifyCallback() {
        // state 1 sends the request, state 2 reports the result
        switch (CameraStateUtils.ordinal(state)) {
            // The labels are values returned by CameraStateUtils.ordinal for state, not the state
            // values themselves, and a result matching neither label does nothing. host is cast to
            // BasePrinter here and below, so a host of any other TaskHost type throws
            // ClassCastException.
            case 0:
                ((BasePrinter) host).send(new InformationCommand(autoSleep));
                break;
            case 1:
                // Reads the inherited status, not the local one from onResponse. The callback gets
                // autoSleep only on OK, while finishTask runs either way with the inherited status
                // and responseCode.
                if (status == PrinterStatus.OK) {
                    callback.onObjectReceived(autoSleep);
                }
                ((BasePrinter) host).finishTask(status, responseCode);
                break;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the checked exception is thrown
        // unchanged. The declared RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
