/*
 * Runs a two-step information query against an Instax printer: it asks for voltage info, then
 * color info, and hands the color id and color type to the listener in a Coordinates object.
 * onStart resets the task and sends the first request through dispatchState. Each reply comes into
 * onResponse, which checks the length and checksum, decodes the command id and result code, and
 * reads the optional data. It then moves `state` forward or fails the task, and calls
 * dispatchState again. `state` and the inherited `status` are shared by every callback, and
 * dispatchState picks the next request or calls finishTask from them.
 */
package printer.instax;


import app.metrics.ResultCodeMapper;
import app.printer.BasePrinter;
import app.printer.InstaxPrinter;
import app.printer.ObjectTaskCallback;
import app.printer.PrinterStatus;
import app.printer2.InformationCommand;
import app.printer3.Coordinates;
import battery.VoltageInfo;
import camera.CameraStateUtils;
import color.ColorInfo;
import device.protocol.CommandId;
import device.protocol.InfoKind;
import device.protocol.ResponseCode;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import kotlin.text.Charsets;
import state.StateNames;
import util.ChecksumUtil;

public final class ResponseTask extends BaseTask {

    /**
     * Gets task start, printing-error and result callbacks; onObjectReceived is called only when
     * the task finishes with status OK.
     */
    public final ObjectTaskCallback listener;
    /**
     * Filled only by a color-info reply: x takes the color id and y the color type; a voltage
     * reply leaves it untouched.
     */
    public final Coordinates result;
    // 1: request voltage info, 2: request color info, 3: finished, 4: stopped after a printing error
    public int state;

    /**
     * The task begins in state 1, and onStart sets it to 1 again, so a restarted task begins again
     * with the voltage request.
     */
    public ResponseTask(InstaxPrinter printer, ObjectTaskCallback listener) {
        super(3, printer);
        this.listener = listener;
        this.state = 1;
        result = new Coordinates();
    }

    @Override
    public final void onFailure(PrinterStatus status, ResponseCode responseCode, String errMsg) {
        // A printing error gets its own end state 4 and a listener callback; every other failure,
        // including a null code from a timeout or lost connection, sets state 3. The state is set
        // before super.onFailure runs.
        if (responseCode != null && responseCode == ResponseCode.NOW_PRINTING_ERROR) {
            listener.onProcessingErrorOccured();
            state = 4;
        } else state = 3;
        super.onFailure(status, responseCode, errMsg);
    }

    @Override
    public final void onConnectionLost() {
        // No response code exists for a lost link, so null sends onFailure down its state-3
        // branch; dispatchState then runs so the task can go on to finishTask and does not wait
        // for a reply that will never come.
        onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        dispatchState();
    }

    @Override
    public final void onTimeout() {
        // Handled like a lost connection: state 3 from the null code, then dispatchState to move
        // the task on.
        onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        dispatchState();
    }

    @Override
    public final void onResponse(byte[] packet) {
        try {
            // The defaults hold when a check fails before decoding, so onFailure is still given a
            // non-null command id and code.
            CommandId sid = CommandId.UNKNOWN;
            ResponseCode responseCode = ResponseCode.UNKNOWN;
            byte[] data = null;

            PrinterStatus primaryStatus = PrinterStatus.OK;
            String mainErrMsg = null;
            // Seven fixed bytes plus the checksum make the 8-byte minimum; a shorter packet is
            // rejected before any byte is read, so the reads below cannot run past its end.
            if (packet.length < 8) {
                // [0],[1] : Header
                // [2],[3] : Total packet size
                // [4] : Command id sub tree
                // [5] : Command id branch
                // [6] : Instax result
                //  ...  : optional, variable byte array
                // [n] : Checksum

                mainErrMsg = "Response packet size should be >= 8";
                primaryStatus = PrinterStatus.INVALID_RESPONSE;
            } else if ((ChecksumUtil.checksum(packet) & 0xFF) != 0xFF) {
                mainErrMsg = "Checksum validation failed";
                primaryStatus = PrinterStatus.INVALID_CHECKSUM;
            }

            if (primaryStatus == PrinterStatus.OK) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
                byte[] header = new byte[2];
                // The two header bytes are read only to move the stream to the size field; their
                // contents are not checked.
                in.read(header, 0, header.length);

                String headerStr = new String(header, Charsets.UTF_8);

                // DataInputStream reads this big-endian, so the bytes 0x00 0x10 give a total size
                // of 16.
                int totalDataSize = in.readUnsignedShort();

                int sidSubTree = in.readUnsignedByte();
                int sidBranch1 = in.readUnsignedByte();

                // Example: a sub tree byte of 16 with a branch byte of 128 gives PRINT_IMAGE; a
                // pair that no case lists gives UNKNOWN.
                sid = toCommandId(sidSubTree, sidBranch1);

                // An unknown id stops the decoding here, before the result byte and the data are
                // read.
                primaryStatus = sid != CommandId.UNKNOWN ? PrinterStatus.OK : PrinterStatus.INVALID_RESPONSE;

                if (primaryStatus != PrinterStatus.OK) {
                    mainErrMsg = "Unknown service id " + sidSubTree + " " + sidBranch1;
                }

                if (primaryStatus == PrinterStatus.OK) {
                    final int inResult = in.readUnsignedByte();
                    // A result code that is not OK still lets the data and checksum be read, but
                    // it sets INSTAX_ERROR, so the reply ends in onFailure below.
                    responseCode = ResultCodeMapper.toResponseCode(inResult);

                    if (responseCode != ResponseCode.OK) {
                        mainErrMsg = "Instax result code not ok " + responseCode;
                        primaryStatus = PrinterStatus.INSTAX_ERROR;
                    }

                    // optional data part
                    if (totalDataSize > 8) {
                        // totalDataSize counts the 8 fixed bytes, so a size of 16 leaves 16 - 8 =
                        // 8 data bytes; a size of 8 or less leaves data null.
                        final int optionalDataLength = totalDataSize - 8;
                        data = new byte[optionalDataLength];
                        in.read(data, 0, data.length);
                    }

                    // checksum byte
                    in.readByte();
                } else {
                    responseCode = ResponseCode.UNKNOWN;
                }
            }

            if (primaryStatus == PrinterStatus.OK) {
                // only the sid with ordinal 38 is an expected reply here
                if (sid.ordinal() == 38) {
                    InfoKind infoKind = null;
                    VoltageInfo voltageInfo = null;
                    ColorInfo colorInfo = null;

                    // Data layout for this reply: one kind byte, then the fields for that kind.
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));

                    byte infoByte = in.readByte();
                    // 0 is voltage, 1 is color, 2 is software info; any other byte leaves infoKind
                    // null, which ends in onFailure below.
                    switch (infoByte) {
                        case 0: infoKind = InfoKind.VOLTAGE_INFO; break;
                        case 1: infoKind = InfoKind.COLOR_INFO; break;
                        case 2: infoKind = InfoKind.SW_INFO; break;
                    }

                    if (infoKind != null) {
                        switch (infoKind) {
                            case COLOR_INFO:
                                colorInfo = new ColorInfo();
                                // The color reply takes 9 data bytes: the kind byte, a 4-byte
                                // big-endian id, one skipped byte, the type byte, and two more
                                // skipped bytes.
                                colorInfo.colorId = in.readInt();
                                in.readByte();
                                colorInfo.colorType = in.readByte();
                                in.readByte();
                                in.readByte();
                                break;
                            case VOLTAGE_INFO:
                                voltageInfo = new VoltageInfo();
                                // The two shorts are read to consume the voltage fields, but
                                // nothing is stored; the VoltageInfo object stays empty.
                                in.readShort();
                                in.readShort();
                                break;
                        }
                    }

                    if (infoKind == InfoKind.VOLTAGE_INFO) {
                        // A voltage reply moves the task to state 2, so the dispatchState call at
                        // the end asks for color info next.
                        state = 2;
                    } else if (infoKind == InfoKind.COLOR_INFO) {
                        if (colorInfo != null) {
                            result.x = colorInfo.colorId;
                            result.y = colorInfo.colorType;
                        }
                        // State 3 makes dispatchState deliver `result` and finish. A color reply
                        // is the last step of the task.
                        state = 3;
                    } else {
                        // Software info or an unknown kind byte ends the task with INSTAX_ERROR.
                        // Here responseCode is OK and the message is null, because every earlier
                        // check passed.
                        onFailure(PrinterStatus.INSTAX_ERROR, responseCode, mainErrMsg);
                    }
                } else {
                    // Any other valid command id is a reply this task did not ask for; the message
                    // names the current state and the id received, to help diagnosis.
                    onFailure(PrinterStatus.INSTAX_ERROR, null, "Current state: " + StateNames.nameOf(state) + " received sid: " + sid);
                }
            } else {
                // Every failed check above ends the task here, including a non-OK result code.
                // This is the path by which NOW_PRINTING_ERROR reaches finish and moves the state
                // to 4. finish gets the status set by the check that failed, such as
                // INSTAX_ERROR for a non-OK result code.
                onFailure(primaryStatus, responseCode, mainErrMsg);
            }

            // Runs after every reply, good or bad, so the task either sends its next request or
            // reaches finishTask, as `state` now directs.
            dispatchState();
        } catch (Throwable e) {
            // Every exception, checked or not, goes out unwrapped through rethrow; `throw` on the
            // result is there only so the compiler accepts the statement.
            throw rethrow(e);
        }
    }

    @Override
    public final void onStart() {
        // status and state are reset after the base start logic, so a task that is run again does
        // not carry an old failure or step into the new run.
        super.onStart();
        status = PrinterStatus.OK;
        state = 1;
        // The listener is told before the first request is sent, so it knows of the task before
        // any reply can come.
        listener.onTaskStarted(this);
        dispatchState();
    }

    public final void dispatchState() {
        // The branch is chosen by the index that CameraStateUtils.ordinal gives for `state`, not
        // by `state` itself; index 0 sends the voltage request, 1 the color request, and 2
        // finishes the task.
        switch (CameraStateUtils.ordinal(state)) {
            case 0:
                ((BasePrinter) host).send(new InformationCommand(InfoKind.VOLTAGE_INFO));
                break;
            case 1:
                ((BasePrinter) host).send(new InformationCommand(InfoKind.COLOR_INFO));
                break;
            case 2:
                // A failed task still calls finishTask but never calls onObjectReceived, so a
                // partly filled result is not passed to the listener.
                if (status == PrinterStatus.OK) {
                    listener.onObjectReceived(result);
                }
                ((BasePrinter) host).finishTask(status, responseCode);
                break;
        }
    }

    // Maps the two sid bytes of a response to its command id
    private static CommandId toCommandId(int subTree, int branch) {
        switch (subTree) {
            case 0:
                switch (branch) {
                    case 0: return CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                    case 1: return CommandId.DEVICE_INFO_SERVICE;
                    case 2: return CommandId.SUPPORT_FUNCTION_INFO;
                    case 16: return CommandId.IDENTIFY_INFORMATION;
                }
                break;
            case 1:
                switch (branch) {
                    case 0: return CommandId.SHUT_DOWN;
                    case 1: return CommandId.RESET;
                    case 2: return CommandId.AUTO_SLEEP_SETTINGS;
                    case 3: return CommandId.BLE_CONNECT;
                }
                break;
            case 16:
                switch (branch) {
                    case 0: return CommandId.PRINT_IMAGE_DOWNLOAD_START;
                    case 1: return CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                    case 2: return CommandId.PRINT_IMAGE_DOWNLOAD_END;
                    case 3: return CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                    case 128: return CommandId.PRINT_IMAGE;
                    case 129: return CommandId.REJECT_FILM_COVER;
                }
                break;
            case 32:
                switch (branch) {
                    case 0: return CommandId.FW_DOWNLOAD_START;
                    case 1: return CommandId.FW_DOWNLOAD_DATA;
                    case 2: return CommandId.FW_DOWNLOAD_END;
                    case 3: return CommandId.FW_UPGRADE_EXIT;
                    case 16: return CommandId.FW_PROGRAM_INFO;
                    case 128: return CommandId.FW_DATA_BACKUP;
                    case 129: return CommandId.FW_UPDATE_REQUEST;
                    case 160: return CommandId.BT_FW_DOWNLOAD_START;
                    case 161: return CommandId.BT_FW_DOWNLOAD_DATA;
                    case 162: return CommandId.BT_FW_DOWNLOAD_END;
                    case 166: return CommandId.BT_FW_UPGRADE_EXIT;
                    case 167: return CommandId.BT_FW_DOWNLOAD_END_INFO;
                    case 168: return CommandId.BT_FW_PROGRAM_INFO;
                    case 169: return CommandId.BT_FW_PROGRAM_EXIT;
                    case 176: return CommandId.BT_FW_DATA_BACKUP;
                    case 177: return CommandId.BT_FW_UPDATE_REQUEST;
                }
                break;
            case 48:
                switch (branch) {
                    case 0: return CommandId.XYZ_AXIS_INFO;
                    case 1: return CommandId.LED_PATTERN_SETTINGS;
                    case 2: return CommandId.AXIS_ACTION_SETTINGS;
                    case 3: return CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                    case 4: return CommandId.POWER_ONOFF_LED_SETTING;
                    case 6: return CommandId.AR_LED_VIBRARTION_SETTING;
                    case 8: return CommandId.FUNCTION_BUTTON_SETTING;
                    case 16: return CommandId.ADDITIONAL_PRINTER_INFO;
                    case 32: return CommandId.PRINTER_PARAMETER_RW;
                    case 128: return CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                    case 129: return CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                }
                break;
            case 128:
                switch (branch) {
                    case 0: return CommandId.CAMERA_SETTINGS;
                    case 1: return CommandId.CAMERA_SETTINGS_GET;
                    case 16: return CommandId.ADDITIONAL_CAMERA_INFO;
                    case 17: return CommandId.PARAMETER_RW;
                    case 18: return CommandId.TIME_SETTING;
                }
                break;
            case 129:
                switch (branch) {
                    case 0: return CommandId.URL_UPLOAD_INFO;
                    case 1: return CommandId.URL_PICTURE_UPLOAD_START;
                    case 2: return CommandId.URL_PICTURE_UPLOAD;
                    case 3: return CommandId.URL_PICTURE_UPLOAD_END;
                    case 4: return CommandId.URL_AUDIO_UPLOAD_START;
                    case 5: return CommandId.URL_AUDIO_UPLOAD;
                    case 6: return CommandId.URL_AUDIO_UPLOAD_END;
                    case 7: return CommandId.URL_UPLOAD_ADDRESS;
                    case 8: return CommandId.URL_UPLOAD_DATA_COMPLETE;
                }
                break;
            case 130:
                switch (branch) {
                    case 0: return CommandId.LIVE_VIEW_START;
                    case 1: return CommandId.LIVE_VIEW_RECEIVE;
                    case 2: return CommandId.LIVE_VIEW_STOP;
                    case 16: return CommandId.LIVE_VIEW_TAKE_PICTURE;
                    case 32: return CommandId.POST_VIEW_UPLOAD_START;
                    case 33: return CommandId.POST_VIEW_UPLOAD;
                    case 34: return CommandId.POST_VIEW_UPLOAD_END;
                    case 48: return CommandId.POST_VIEW_PRINT;
                }
                break;
            case 131:
                switch (branch) {
                    case 0: return CommandId.FRAME_PICTURE_DOWNLOAD_START;
                    case 1: return CommandId.FRAME_PICTURE_DOWNLOAD;
                    case 2: return CommandId.FRAME_PICTURE_DOWNLOAD_END;
                    case 3: return CommandId.FRAME_PICTURE_NAME_SETTING;
                    case 4: return CommandId.FRAME_PICTURE_NAME_GET;
                }
                break;
            case 132:
                switch (branch) {
                    case 0: return CommandId.CAMERA_LOG_SUBTOTAL_START;
                    case 1: return CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                    case 2: return CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                    case 3: return CommandId.CAMERA_LOG_DATE_START;
                    case 4: return CommandId.CAMERA_LOG_DATE_DATA;
                    case 5: return CommandId.CAMERA_LOG_DATE_CLEAR;
                    case 6: return CommandId.CAMERA_LOG_FILTER_START;
                    case 7: return CommandId.CAMERA_LOG_FILTER_DATA;
                    case 8: return CommandId.CAMERA_LOG_FILTER_CLEAR;
                    case 9: return CommandId.CAMERA_LOG_RECORD_DATE_START;
                    case 10: return CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                    case 11: return CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                }
                break;
            case 133:
                if (branch == 1) {
                    return CommandId.EXECUTE_CAMERA_COMMAND;
                }
                break;
            case 134:
                switch (branch) {
                    case 0: return CommandId.SOUND_PLAY_STATUS;
                    case 1: return CommandId.SOUND_DOWNLOAD_START;
                    case 2: return CommandId.SOUND_DOWNLOAD;
                    case 3: return CommandId.SOUND_DOWNLOAD_END;
                    case 4: return CommandId.SOUND_DOWNLOAD_CANCEL;
                    case 5: return CommandId.SOUND_PLAY_START;
                    case 6: return CommandId.SOUND_PLAY_STOP;
                }
                break;
            case 135:
                switch (branch) {
                    case 0: return CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                    case 1: return CommandId.IMAGE_MANUAL_UPLOAD_START;
                    case 2: return CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                    case 3: return CommandId.IMAGE_MANUAL_UPLOAD_END;
                    case 4: return CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                }
                break;
            case 136:
                switch (branch) {
                    case 0: return CommandId.IMAGE_AUTO_UPLOAD_INFO;
                    case 1: return CommandId.IMAGE_AUTO_UPLOAD_START;
                    case 2: return CommandId.IMAGE_AUTO_UPLOAD_DATA;
                    case 3: return CommandId.IMAGE_AUTO_UPLOAD_END;
                    case 4: return CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                    case 5: return CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                }
                break;
            case 137:
                switch (branch) {
                    case 0: return CommandId.INTERVEL_RECORD_STATUS;
                    case 1: return CommandId.INTERVEL_RECORD_START;
                    case 2: return CommandId.INTERVEL_RECORD_STOP;
                }
                break;
        }
        return CommandId.UNKNOWN;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
