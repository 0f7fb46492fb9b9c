/*
 * Fetches printer information over the Instax protocol in three request and reply rounds (printer
 * function info, print history info, then battery info) and merges the answers into one result
 * object for a listener. onStart resets the task and sends the first request. Each reply goes
 * through onResponse, which checks the frame, accepts one reply kind, lets ResponseParser decode
 * the content, merges it into printerInfo and advances state. onResponse, onTimeout and
 * onConnectionLost each end by calling sendNextCommand, which picks the next request or the final
 * step from state. Failures pass through onFailure, which moves state to 4, or to 5 when the
 * printer reports NOW_PRINTING_ERROR.
 */
package printer.instax;


import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import app.printer.BasePrinter;
import app.printer.InstaxPrinter;
import app.printer.ObjectTaskCallback;
import app.printer.PrinterStatus;

import camera.CameraStateUtils;

import app.metrics.ResultCodeMapper;

import device.protocol.CommandId;
import device.protocol.InfoCategory;
import device.protocol.ResponseCode;

import app.printer2.InformationCommand;
import app.printer3.InstaxInfo;

import kotlin.collections.ArraysKt;
import printer.response.BatteryInfo;
import printer.response.ResponseParser;
import state.StateNames;
import kotlin.text.Charsets;

/**
 * State changes only when a reply, failure, timeout or lost connection comes in, and each of those
 * handlers then calls sendNextCommand, so at most one information request is in flight at a time.
 */
public final class PrinterInfoTask extends BaseTask {

    /**
     * Handed to every ResponseParser so it can decode replies; it is final and set only by the
     * constructor.
     */
    public final InstaxInfo instaxInfo;
    /**
     * Receives onTaskStarted at start, onProcessingErrorOccured on NOW_PRINTING_ERROR, and the
     * collected printerInfo at the end if the task succeeded.
     */
    public final ObjectTaskCallback listener;
    /**
     * Accumulated result: a function-info reply replaces the whole object, while history and
     * battery replies write single fields (statusBitsI, statusBitsJ) into whichever object it
     * holds at that moment.
     */
    public app.printer3.PrinterStatus printerInfo;
    /**
     * Progress marker that sendNextCommand turns into a step through CameraStateUtils.ordinal: 1
     * at start, 2, 3 and 4 after each accepted reply, 4 on an ordinary failure and 5 on
     * NOW_PRINTING_ERROR.
     */
    public int state;
    /**
     * State that was current when the last NOW_PRINTING_ERROR arrived, saved before state is
     * overwritten with 5; it starts at 5.
     */
    public int lastState;

    public PrinterInfoTask(InstaxInfo instaxInfo, InstaxPrinter printer, ObjectTaskCallback objectTaskCallback) {
        super(2, printer);
        this.instaxInfo = instaxInfo;
        this.listener = objectTaskCallback;
        this.lastState = 5;
        // Matches the value onStart sets, so state is consistent even before the task starts.
        this.state = 1;
        // Starts as an empty object so the history and battery branches have somewhere to write
        // even if the function-info reply carries no object.
        this.printerInfo = new app.printer3.PrinterStatus();
    }

    @Override
    public final void onStart() {
        // Status and state are reset before the listener hears of the start, and sendNextCommand
        // comes last because it chooses the first request from the state just set.
        super.onStart();
        this.status = PrinterStatus.OK;
        this.state = 1;
        this.listener.onTaskStarted(this);
        sendNextCommand();
    }

    @Override
    public final void onFailure(PrinterStatus status, ResponseCode responseCode, String str) {
        // Any other code, including the null passed for timeouts and lost connections, sends the
        // task to state 4.
        if (responseCode == null || responseCode != ResponseCode.NOW_PRINTING_ERROR) {
            this.state = 4;
        } else {
            // lastState has to be captured before state is overwritten with 5, otherwise the
            // interrupted step is lost.
            this.lastState = this.state;
            this.listener.onProcessingErrorOccured();
            this.state = 5;
        }
        // state already holds its new value when the base handler runs.
        super.onFailure(status, responseCode, str);
    }

    @Override
    public final void onConnectionLost() {
        // A lost connection is an ordinary failure with no response code, so it lands in state 4,
        // and sendNextCommand then acts on that state.
        onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        sendNextCommand();
    }

    @Override
    public final void onTimeout() {
        // Handled the same way as a lost connection: state 4 with no response code, then the next
        // step is chosen from that state.
        onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        sendNextCommand();
    }

    @Override
    public final void onResponse(byte[] data) throws IOException {
        int packetLength;
        int serviceId;
        int subServiceId;
        PrinterStatus status = PrinterStatus.OK;
        String message = null;
        CommandId commandId = CommandId.UNKNOWN;
        ResponseCode response = ResponseCode.UNKNOWN;
        // Eight bytes is the smallest frame: the seven header bytes read below plus the checksum
        // byte, so the final readByte stays inside the array even when no payload is skipped.
        if (data.length < 8) {
            status = PrinterStatus.INVALID_RESPONSE;
            message = "Response packet size should be >= 8";
        } else if ((ArraysKt.sum(data) & 0xFF) != 0xFF) {
            // The low byte of the sum over all packet bytes must be 0xFF
            status = PrinterStatus.INVALID_CHECKSUM;
            // ArraysKt.sum adds the bytes as signed values, but masking with 0xFF keeps the same
            // low byte as an unsigned sum: bytes 0x01 and 0xFE add to -1, whose low byte is 0xFF,
            // so they pass, while 0x01 and 0xFD give 0xFE and fail.
            message = "Checksum validation failed";
        }

        if (status == PrinterStatus.OK) {
            // Reads from the start of the array just checked; DataInputStream reads multi-byte
            // values big-endian.
            DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(data));
            byte[] header = new byte[2];
            inputStream.read(header, 0, header.length);
            new String(header, Charsets.UTF_8);
            // Treated as the length of the whole frame, checksum included, by the skip arithmetic
            // below.
            packetLength = inputStream.readUnsignedShort();
            serviceId = inputStream.readUnsignedByte();
            subServiceId = inputStream.readUnsignedByte();
            // readUnsignedByte returns 0 to 255, which is why cases such as 0x80 or 0xa0 can
            // match. For example, service 0x00 with sub-service 0x02 selects
            // SUPPORT_FUNCTION_INFO; a pair with no case, such as 0x85 with 0x00, leaves commandId
            // at UNKNOWN.
            switch (serviceId) {
                case 0x00:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                            break;
                        case 0x01:
                            commandId = CommandId.DEVICE_INFO_SERVICE;
                            break;
                        case 0x02:
                            commandId = CommandId.SUPPORT_FUNCTION_INFO;
                            break;
                        case 0x10:
                            commandId = CommandId.IDENTIFY_INFORMATION;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x01:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.SHUT_DOWN;
                            break;
                        case 0x01:
                            commandId = CommandId.RESET;
                            break;
                        case 0x02:
                            commandId = CommandId.AUTO_SLEEP_SETTINGS;
                            break;
                        case 0x03:
                            commandId = CommandId.BLE_CONNECT;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x10:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.PRINT_IMAGE_DOWNLOAD_START;
                            break;
                        case 0x01:
                            commandId = CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                            break;
                        case 0x02:
                            commandId = CommandId.PRINT_IMAGE_DOWNLOAD_END;
                            break;
                        case 0x03:
                            commandId = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                            break;
                        case 0x80:
                            commandId = CommandId.PRINT_IMAGE;
                            break;
                        case 0x81:
                            commandId = CommandId.REJECT_FILM_COVER;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x20:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.FW_DOWNLOAD_START;
                            break;
                        case 0x01:
                            commandId = CommandId.FW_DOWNLOAD_DATA;
                            break;
                        case 0x02:
                            commandId = CommandId.FW_DOWNLOAD_END;
                            break;
                        case 0x03:
                            commandId = CommandId.FW_UPGRADE_EXIT;
                            break;
                        case 0x10:
                            commandId = CommandId.FW_PROGRAM_INFO;
                            break;
                        case 0x80:
                            commandId = CommandId.FW_DATA_BACKUP;
                            break;
                        case 0x81:
                            commandId = CommandId.FW_UPDATE_REQUEST;
                            break;
                        case 0xa0:
                            commandId = CommandId.BT_FW_DOWNLOAD_START;
                            break;
                        case 0xa1:
                            commandId = CommandId.BT_FW_DOWNLOAD_DATA;
                            break;
                        case 0xa2:
                            commandId = CommandId.BT_FW_DOWNLOAD_END;
                            break;
                        case 0xa6:
                            commandId = CommandId.BT_FW_UPGRADE_EXIT;
                            break;
                        case 0xa7:
                            commandId = CommandId.BT_FW_DOWNLOAD_END_INFO;
                            break;
                        case 0xa8:
                            commandId = CommandId.BT_FW_PROGRAM_INFO;
                            break;
                        case 0xa9:
                            commandId = CommandId.BT_FW_PROGRAM_EXIT;
                            break;
                        case 0xb0:
                            commandId = CommandId.BT_FW_DATA_BACKUP;
                            break;
                        case 0xb1:
                            commandId = CommandId.BT_FW_UPDATE_REQUEST;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x30:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.XYZ_AXIS_INFO;
                            break;
                        case 0x01:
                            commandId = CommandId.LED_PATTERN_SETTINGS;
                            break;
                        case 0x02:
                            commandId = CommandId.AXIS_ACTION_SETTINGS;
                            break;
                        case 0x03:
                            commandId = CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                            break;
                        case 0x04:
                            commandId = CommandId.POWER_ONOFF_LED_SETTING;
                            break;
                        case 0x06:
                            commandId = CommandId.AR_LED_VIBRARTION_SETTING;
                            break;
                        case 0x08:
                            commandId = CommandId.FUNCTION_BUTTON_SETTING;
                            break;
                        case 0x10:
                            commandId = CommandId.ADDITIONAL_PRINTER_INFO;
                            break;
                        case 0x20:
                            commandId = CommandId.PRINTER_PARAMETER_RW;
                            break;
                        case 0x80:
                            commandId = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                            break;
                        case 0x81:
                            commandId = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x80:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.CAMERA_SETTINGS;
                            break;
                        case 0x01:
                            commandId = CommandId.CAMERA_SETTINGS_GET;
                            break;
                        case 0x10:
                            commandId = CommandId.ADDITIONAL_CAMERA_INFO;
                            break;
                        case 0x11:
                            commandId = CommandId.PARAMETER_RW;
                            break;
                        case 0x12:
                            commandId = CommandId.TIME_SETTING;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x81:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.URL_UPLOAD_INFO;
                            break;
                        case 0x01:
                            commandId = CommandId.URL_PICTURE_UPLOAD_START;
                            break;
                        case 0x02:
                            commandId = CommandId.URL_PICTURE_UPLOAD;
                            break;
                        case 0x03:
                            commandId = CommandId.URL_PICTURE_UPLOAD_END;
                            break;
                        case 0x04:
                            commandId = CommandId.URL_AUDIO_UPLOAD_START;
                            break;
                        case 0x05:
                            commandId = CommandId.URL_AUDIO_UPLOAD;
                            break;
                        case 0x06:
                            commandId = CommandId.URL_AUDIO_UPLOAD_END;
                            break;
                        case 0x07:
                            commandId = CommandId.URL_UPLOAD_ADDRESS;
                            break;
                        case 0x08:
                            commandId = CommandId.URL_UPLOAD_DATA_COMPLETE;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x82:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.LIVE_VIEW_START;
                            break;
                        case 0x01:
                            commandId = CommandId.LIVE_VIEW_RECEIVE;
                            break;
                        case 0x02:
                            commandId = CommandId.LIVE_VIEW_STOP;
                            break;
                        case 0x10:
                            commandId = CommandId.LIVE_VIEW_TAKE_PICTURE;
                            break;
                        case 0x20:
                            commandId = CommandId.POST_VIEW_UPLOAD_START;
                            break;
                        case 0x21:
                            commandId = CommandId.POST_VIEW_UPLOAD;
                            break;
                        case 0x22:
                            commandId = CommandId.POST_VIEW_UPLOAD_END;
                            break;
                        case 0x30:
                            commandId = CommandId.POST_VIEW_PRINT;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x83:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.FRAME_PICTURE_DOWNLOAD_START;
                            break;
                        case 0x01:
                            commandId = CommandId.FRAME_PICTURE_DOWNLOAD;
                            break;
                        case 0x02:
                            commandId = CommandId.FRAME_PICTURE_DOWNLOAD_END;
                            break;
                        case 0x03:
                            commandId = CommandId.FRAME_PICTURE_NAME_SETTING;
                            break;
                        case 0x04:
                            commandId = CommandId.FRAME_PICTURE_NAME_GET;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x84:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.CAMERA_LOG_SUBTOTAL_START;
                            break;
                        case 0x01:
                            commandId = CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                            break;
                        case 0x02:
                            commandId = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                            break;
                        case 0x03:
                            commandId = CommandId.CAMERA_LOG_DATE_START;
                            break;
                        case 0x04:
                            commandId = CommandId.CAMERA_LOG_DATE_DATA;
                            break;
                        case 0x05:
                            commandId = CommandId.CAMERA_LOG_DATE_CLEAR;
                            break;
                        case 0x06:
                            commandId = CommandId.CAMERA_LOG_FILTER_START;
                            break;
                        case 0x07:
                            commandId = CommandId.CAMERA_LOG_FILTER_DATA;
                            break;
                        case 0x08:
                            commandId = CommandId.CAMERA_LOG_FILTER_CLEAR;
                            break;
                        case 0x09:
                            commandId = CommandId.CAMERA_LOG_RECORD_DATE_START;
                            break;
                        case 0x0a:
                            commandId = CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                            break;
                        case 0x0b:
                            commandId = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x85:
                    switch (subServiceId) {
                        case 0x01:
                            commandId = CommandId.EXECUTE_CAMERA_COMMAND;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x86:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.SOUND_PLAY_STATUS;
                            break;
                        case 0x01:
                            commandId = CommandId.SOUND_DOWNLOAD_START;
                            break;
                        case 0x02:
                            commandId = CommandId.SOUND_DOWNLOAD;
                            break;
                        case 0x03:
                            commandId = CommandId.SOUND_DOWNLOAD_END;
                            break;
                        case 0x04:
                            commandId = CommandId.SOUND_DOWNLOAD_CANCEL;
                            break;
                        case 0x05:
                            commandId = CommandId.SOUND_PLAY_START;
                            break;
                        case 0x06:
                            commandId = CommandId.SOUND_PLAY_STOP;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x87:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                            break;
                        case 0x01:
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_START;
                            break;
                        case 0x02:
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                            break;
                        case 0x03:
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_END;
                            break;
                        case 0x04:
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x88:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_INFO;
                            break;
                        case 0x01:
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_START;
                            break;
                        case 0x02:
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_DATA;
                            break;
                        case 0x03:
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_END;
                            break;
                        case 0x04:
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                            break;
                        case 0x05:
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x89:
                    switch (subServiceId) {
                        case 0x00:
                            commandId = CommandId.INTERVEL_RECORD_STATUS;
                            break;
                        case 0x01:
                            commandId = CommandId.INTERVEL_RECORD_START;
                            break;
                        case 0x02:
                            commandId = CommandId.INTERVEL_RECORD_STOP;
                            break;
                        default:
                            break;
                    }
                    break;
            }
            if (commandId == CommandId.UNKNOWN) {
                status = PrinterStatus.INVALID_RESPONSE;
                // The ids appear in decimal, so service 0x85 with sub-service 0x00 yields "Unknown
                // service id 133 0".
                message = "Unknown service id " + serviceId + " " + subServiceId;
            }
            if (status == PrinterStatus.OK) {
                // The result code is read only for known commands. A non-OK code still lets the
                // rest of the frame be consumed, and the mapped code is kept in response so
                // onFailure can tell NOW_PRINTING_ERROR apart.
                int resultCode = inputStream.readUnsignedByte();
                response = ResultCodeMapper.toResponseCode(resultCode);
                if (response != ResponseCode.OK) {
                    status = PrinterStatus.INSTAX_ERROR;
                    message = "Instax result code not ok " + response;
                }
                // Skip the payload and the trailing checksum byte
                if (packetLength > 8) {
                    // These are the bytes between the result code and the checksum. For
                    // packetLength 12: seven header bytes, 4 skipped bytes and the checksum byte
                    // make 12. For packetLength 8 or less nothing is skipped.
                    byte[] data2 = new byte[(packetLength - 8)];
                    inputStream.read(data2, 0, data2.length);
                }
                // If the array ends before the position that packetLength implies, this readByte
                // throws EOFException out of onResponse, and sendNextCommand below is not reached.
                inputStream.readByte();
            }
        }
        if (status == PrinterStatus.OK) {
            // Only a reply whose CommandId has ordinal 3 is accepted. Any other well-formed reply
            // fails with a message that names the current state through StateNames, and because
            // that call passes no response code, state becomes 4.
            int ordinal = commandId.ordinal();
            if (ordinal != 3) {
                status = PrinterStatus.INSTAX_ERROR;
                message = "Current state: " + StateNames.nameOf(this.state) + " received sid: " + commandId;
                onFailure(status, null, message);
            } else {
                // The parser decodes the complete frame again with instaxInfo and reports a
                // status, the info category and the decoded objects; the branches below dispatch
                // on the category.
                ResponseParser getInfoResponse = new ResponseParser(data, this.instaxInfo);
                status = (PrinterStatus) getInfoResponse.status;
                app.printer3.PrinterStatus receivedInfo = getInfoResponse.printerStatus;
                InfoCategory category = getInfoResponse.category;
                // A function-info reply replaces printerInfo as a whole, which would discard
                // fields written by later replies. The request order in sendNextCommand sends this
                // request first.
                if (status == PrinterStatus.OK && category == InfoCategory.PRINTER_FUNCTION_INFO) {
                    if (receivedInfo != null) {
                        this.printerInfo = receivedInfo;
                    }
                    this.state = 2;
                } else if (status == PrinterStatus.OK && category == InfoCategory.PRINT_HISTORY_INFO) {
                    if (receivedInfo != null) {
                        // Only statusBitsI is taken from the history reply; the other fields keep
                        // the values from the function-info reply.
                        this.printerInfo.statusBitsI = receivedInfo.statusBitsI;
                    }
                    this.state = 3;
                } else if (status != PrinterStatus.OK || category != InfoCategory.BATTERY_INFO) {
                    // Reached for a non-OK parse or for any category other than the three
                    // requested. The parser's own response code is passed on, so a
                    // NOW_PRINTING_ERROR found here also moves the task to state 5.
                    status = PrinterStatus.INSTAX_ERROR;
                    onFailure(status, (ResponseCode) getInfoResponse.responseCode, getInfoResponse.errorMessage);
                } else {
                    // A missing battery object leaves statusBitsJ unchanged but still advances
                    // state to 4.
                    BatteryInfo batteryInfo = getInfoResponse.batteryInfo;
                    if (batteryInfo != null) {
                        // Levels of 95 and above are reported as full
                        if (batteryInfo.level >= 95) {
                            // For example, level 97 is stored as 100, while 94 is stored as 94.
                            this.printerInfo.statusBitsJ = 100;
                        } else {
                            this.printerInfo.statusBitsJ = batteryInfo.level;
                        }
                    }
                    this.state = 4;
                }
            }
        } else {
            // The status set by the check that failed is reported, such as INSTAX_ERROR for a bad
            // result code. The mapped response code is forwarded, so NOW_PRINTING_ERROR reaches
            // onFailure and results in state 5. Length, checksum and unknown-id failures forward
            // UNKNOWN, which leads to state 4.
            onFailure(status, response, message);
        }
        // Runs for every reply that gets this far, valid or not, so the next request or the final
        // step always follows the state just set.
        sendNextCommand();
    }

    public final void sendNextCommand() {
        // Steps 0 to 2 send the function, history and battery requests in that order, and step 3
        // delivers the result and ends the task. A step outside 0 to 3 does nothing here.
        int nextStep = CameraStateUtils.ordinal(this.state);
        if (nextStep == 0) {
            // Step 0 asks for the printer function info; its reply sets printerInfo and moves to
            // state 2.
            ((BasePrinter) this.host).send(new InformationCommand(InfoCategory.PRINTER_FUNCTION_INFO));
        } else if (nextStep == 1) {
            // Its reply copies statusBitsI into printerInfo and sets state 3.
            InformationCommand informationCommand = new InformationCommand(InfoCategory.PRINT_HISTORY_INFO);
            ((BasePrinter) this.host).send(informationCommand);
        } else if (nextStep == 2) {
            // Its reply writes the capped battery level into statusBitsJ and sets state 4.
            InformationCommand informationCommand2 = new InformationCommand(InfoCategory.BATTERY_INFO);
            ((BasePrinter) this.host).send(informationCommand2);
        } else if (nextStep == 3) {
            // printerInfo reaches the listener only while status is still OK; finishTask runs
            // either way and reports that status to the host printer.
            if (this.status == PrinterStatus.OK) {
                this.listener.onObjectReceived(this.printerInfo);
            }
            ((BasePrinter) this.host).finishTask(this.status, null);
        }
    }
}
