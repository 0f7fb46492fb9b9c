/*
 * Runs one print job on an Instax printer as a small state machine held in the state field.
 * onStart and each callback (onResponse, onTimeout, onConnectionLost) first update state and then
 * call handleState. handleState maps state through CameraStateUtils.ordinal and then polls printer
 * info, sends the PRINT_IMAGE packet, reports progress after a one-second wait, or finishes the
 * task on the host printer. onResponse checks each reply's length and checksum, turns its service
 * group and code into a CommandId, checks the result byte, and dispatches on that CommandId's
 * position. One branch reads printer status through ResponseParser, and another takes the number
 * of progress steps from the reply payload. Every failure goes through onFailure, which sets state
 * to 4, or to 5 for a now-printing error, before handleState runs again.
 */
package printer.instax;

import app.metrics.ResultCodeMapper;
import app.printer.BasePrinter;
import app.printer.InstaxPrinter;
import app.printer.PrinterStatus;
import app.printer.ProgressTaskCallback;
import app.printer3.InstaxInfo;
import camera.CameraStateUtils;
import util.ChecksumUtil;
import app.printer2.InformationCommand;
import device.protocol.CommandId;
import device.protocol.InfoCategory;
import device.protocol.ResponseCode;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import lombok.SneakyThrows;
import printer.response.ResponseParser;
import printer.response.BasePacket;
import state.StateNames;
import kotlin.text.Charsets;

/**
 * Extends BaseTask, whose cancelled, host, status and responseCode fields handleState reads. All
 * printer traffic comes back through the overridden callbacks below, and each of those callbacks
 * ends by running handleState once.
 */
public final class PrintImageTask extends BaseTask {
    /**
     * Receives the start notice, the progress percentages from 0 to 100, and the now-printing
     * error notice. It is set once in the constructor and used from every callback path.
     */
    public final ProgressTaskCallback listener;
    /**
     * Number of progress steps taken from the first payload byte of the step-count reply and
     * clamped to at least 1. It stays 0 until that reply arrives and is the divisor in
     * handleState's progress formula.
     */
    public int total;
    /**
     * Count of progress reports made so far. handleState uses its current value and then
     * increments it, so the first progress report is 0%.
     */
    public int step;
    /**
     * Handed to every ResponseParser built for a status reply, so the parser can decode the
     * printer status out of the packet.
     */
    public final InstaxInfo instaxInfo;
    /**
     * Numeric job state, translated by CameraStateUtils.ordinal before handleState branches on it.
     * It is 1 at start and 2 after an OK initial status. It is 3 once a step-count reply is
     * accepted. It is 4 when a later status reply has flagE clear or after an ordinary failure,
     * and 5 after a now-printing error.
     */
    public int state;

    /**
     * Begins in state 1. handleState and poll later reach the printer through the inherited host
     * field, cast to BasePrinter, to send packets and finish the task.
     */
    public PrintImageTask(InstaxInfo instaxInfo, ProgressTaskCallback progressTaskCallback, InstaxPrinter instaxPrinter) {
        super(7, instaxPrinter);
        this.instaxInfo = instaxInfo;
        this.listener = progressTaskCallback;
        this.state = 1;
    }

    /**
     * Chooses the next state from the failure kind and then passes the status, code and message to
     * BaseTask.onFailure. It does not call handleState itself, so every caller must run
     * handleState afterwards for the new state to take effect. A null responseCode, as onTimeout
     * and onConnectionLost send, takes the state-4 branch.
     */
    @Override
    public final void onFailure(PrinterStatus printerStatus, ResponseCode responseCode, String message) {
        // Only a now-printing error gets state 5, which keeps it apart in handleState from every
        // other failure. All other failures share state 4 with the success path in the status
        // branch of onResponse.
        if (responseCode == ResponseCode.NOW_PRINTING_ERROR) {
            // The listener hears about the now-printing error before the base class failure
            // handling runs.
            this.listener.onProcessingErrorOccured();
            this.state = 5;
        } else {
            this.state = 4;
        }
        // Delegation comes after the state assignment, so state already holds its new value when
        // BaseTask.onFailure runs.
        super.onFailure(printerStatus, responseCode, message);
    }

    @Override
    public final void onConnectionLost() {
        // Reports CONNECTION_LOSE with no response code and no message, which lands in state 4.
        // handleState is then called here directly because no reply will arrive to trigger it.
        onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        handleState();
    }

    @Override
    public final void onTimeout() {
        // Same pattern as a lost connection, reporting OPERATION_TIMEOUT and then acting on the
        // resulting state 4 at once.
        onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        handleState();
    }

    @Override
    @SneakyThrows
    public final void onResponse(byte[] packet) throws java.io.IOException {
        PrinterStatus printerStatus = PrinterStatus.OK;
        CommandId commandId = CommandId.UNKNOWN;
        ResponseCode responseCode = ResponseCode.UNKNOWN;

        // status, code and sid carry the parse result forward. status stays OK until a check
        // fails, and code and sid stay UNKNOWN until the packet has been decoded that far.
        PrinterStatus status = printerStatus;
        ResponseCode code = responseCode;
        CommandId sid = commandId;

        // Error text handed to onFailure; it stays null while the packet is good.
        String message;

        // All bytes of a valid packet sum to 0xFF
        if (packet.length < 8) {
            // Eight bytes is the smallest reply the parser accepts: 2 leading bytes, 2 length
            // bytes, 2 service id bytes, 1 result byte and 1 checksum byte.
            status = PrinterStatus.INVALID_RESPONSE;
            message = "Response packet size should be >= 8";
        } else if ((ChecksumUtil.sum(packet) & 0xFF) != 255) {
            // Only the low 8 bits of the byte sum are compared, so a sum of 0x2FF passes just as
            // 0xFF does.
            status = PrinterStatus.INVALID_CHECKSUM;
            message = "Checksum validation failed";
        } else {
            message = null;
        }

        // Decoding runs only on a packet that passed both checks. Otherwise sid and code stay
        // UNKNOWN in the failure report below.
        if (status == PrinterStatus.OK) {
            // A stream over the same array reads the fields strictly in order. Each read below
            // depends on the previous one having consumed the right number of bytes.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(packet);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // The first two bytes are consumed only so that the stream is positioned at the length
            // field.
            byte[] header = new byte[2];
            dataInputStream.read(header, 0, 2);
            new String(header, Charsets.UTF_8);
            // Big-endian 16-bit length field. The code treats everything beyond 8 as payload, so a
            // value of 12 means 4 payload bytes before the checksum.
            int readUnsignedShort = dataInputStream.readUnsignedShort();

            // The service id is two unsigned bytes: a group and a code within that group. The
            // table below turns the pair into a CommandId; for example, group 16 with code 128
            // gives PRINT_IMAGE.
            int serviceGroup = dataInputStream.readUnsignedByte();
            int serviceCode = dataInputStream.readUnsignedByte();


            // Group 0 maps codes 0, 1, 2 and 16; any other code in this group leaves sid UNKNOWN.
            if (serviceGroup == 0) {
                if (serviceCode == 0) {
                    sid = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                } else if (serviceCode == 1) {
                    sid = CommandId.DEVICE_INFO_SERVICE;
                } else if (serviceCode == 2) {
                    sid = CommandId.SUPPORT_FUNCTION_INFO;
                } else if (serviceCode == 16) {
                    sid = CommandId.IDENTIFY_INFORMATION;
                }
            } else if (serviceGroup != 1) {
                switch (serviceGroup) {
                    case 16:
                        if (serviceCode == 0) {
                            sid = CommandId.PRINT_IMAGE_DOWNLOAD_START;
                        } else if (serviceCode == 1) {
                            sid = CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                        } else if (serviceCode == 2) {
                            sid = CommandId.PRINT_IMAGE_DOWNLOAD_END;
                        } else if (serviceCode == 3) {
                            sid = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                        } else if (serviceCode == 128) {
                            sid = CommandId.PRINT_IMAGE;
                        } else if (serviceCode == 129) {
                            sid = CommandId.REJECT_FILM_COVER;
                        }
                        break;
                    case 32:
                        if (serviceCode == 0) {
                            sid = CommandId.FW_DOWNLOAD_START;
                        } else if (serviceCode == 1) {
                            sid = CommandId.FW_DOWNLOAD_DATA;
                        } else if (serviceCode == 2) {
                            sid = CommandId.FW_DOWNLOAD_END;
                        } else if (serviceCode == 3) {
                            sid = CommandId.FW_UPGRADE_EXIT;
                        } else if (serviceCode == 16) {
                            sid = CommandId.FW_PROGRAM_INFO;
                        } else if (serviceCode == 128) {
                            sid = CommandId.FW_DATA_BACKUP;
                        } else if (serviceCode == 129) {
                            sid = CommandId.FW_UPDATE_REQUEST;
                        } else if (serviceCode == 176) {
                            sid = CommandId.BT_FW_DATA_BACKUP;
                        } else if (serviceCode == 177) {
                            sid = CommandId.BT_FW_UPDATE_REQUEST;
                        } else {
                            // Codes 160 to 169 are only partly mapped. Codes 163, 164 and 165
                            // match no case and leave sid UNKNOWN.
                            switch (serviceCode) {
                                case 160:
                                    sid = CommandId.BT_FW_DOWNLOAD_START;
                                    break;
                                case 161:
                                    sid = CommandId.BT_FW_DOWNLOAD_DATA;
                                    break;
                                case 162:
                                    sid = CommandId.BT_FW_DOWNLOAD_END;
                                    break;
                                case 166:
                                    sid = CommandId.BT_FW_UPGRADE_EXIT;
                                    break;
                                case 167:
                                    sid = CommandId.BT_FW_DOWNLOAD_END_INFO;
                                    break;
                                case 168:
                                    sid = CommandId.BT_FW_PROGRAM_INFO;
                                    break;
                                case 169:
                                    sid = CommandId.BT_FW_PROGRAM_EXIT;
                                    break;
                            }
                        }
                        break;
                    case 48:
                        // Codes 5 and 7 have no entry here, so group 48 with code 5 is reported as
                        // an unknown service id.
                        if (serviceCode == 0) {
                            sid = CommandId.XYZ_AXIS_INFO;
                        } else if (serviceCode == 1) {
                            sid = CommandId.LED_PATTERN_SETTINGS;
                        } else if (serviceCode == 2) {
                            sid = CommandId.AXIS_ACTION_SETTINGS;
                        } else if (serviceCode == 3) {
                            sid = CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                        } else if (serviceCode == 4) {
                            sid = CommandId.POWER_ONOFF_LED_SETTING;
                        } else if (serviceCode == 6) {
                            sid = CommandId.AR_LED_VIBRARTION_SETTING;
                        } else if (serviceCode == 8) {
                            sid = CommandId.FUNCTION_BUTTON_SETTING;
                        } else if (serviceCode == 16) {
                            sid = CommandId.ADDITIONAL_PRINTER_INFO;
                        } else if (serviceCode == 32) {
                            sid = CommandId.PRINTER_PARAMETER_RW;
                        } else if (serviceCode == 128) {
                            sid = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                        } else if (serviceCode == 129) {
                            sid = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                        }
                        break;
                    case 128:
                        if (serviceCode == 0) {
                            sid = CommandId.CAMERA_SETTINGS;
                        } else if (serviceCode == 1) {
                            sid = CommandId.CAMERA_SETTINGS_GET;
                        } else {
                            switch (serviceCode) {
                                case 16:
                                    sid = CommandId.ADDITIONAL_CAMERA_INFO;
                                    break;
                                case 17:
                                    sid = CommandId.PARAMETER_RW;
                                    break;
                                case 18:
                                    sid = CommandId.TIME_SETTING;
                                    break;
                            }
                        }
                        break;
                    case 129:
                        switch (serviceCode) {
                            case 0:
                                sid = CommandId.URL_UPLOAD_INFO;
                                break;
                            case 1:
                                sid = CommandId.URL_PICTURE_UPLOAD_START;
                                break;
                            case 2:
                                sid = CommandId.URL_PICTURE_UPLOAD;
                                break;
                            case 3:
                                sid = CommandId.URL_PICTURE_UPLOAD_END;
                                break;
                            case 4:
                                sid = CommandId.URL_AUDIO_UPLOAD_START;
                                break;
                            case 5:
                                sid = CommandId.URL_AUDIO_UPLOAD;
                                break;
                            case 6:
                                sid = CommandId.URL_AUDIO_UPLOAD_END;
                                break;
                            case 7:
                                sid = CommandId.URL_UPLOAD_ADDRESS;
                                break;
                            case 8:
                                sid = CommandId.URL_UPLOAD_DATA_COMPLETE;
                                break;
                        }
                        break;
                    case 130:
                        if (serviceCode == 0) {
                            sid = CommandId.LIVE_VIEW_START;
                        } else if (serviceCode == 1) {
                            sid = CommandId.LIVE_VIEW_RECEIVE;
                        } else if (serviceCode == 2) {
                            sid = CommandId.LIVE_VIEW_STOP;
                        } else if (serviceCode == 16) {
                            sid = CommandId.LIVE_VIEW_TAKE_PICTURE;
                        } else if (serviceCode == 48) {
                            sid = CommandId.POST_VIEW_PRINT;
                        } else {
                            switch (serviceCode) {
                                case 32:
                                    sid = CommandId.POST_VIEW_UPLOAD_START;
                                    break;
                                case 33:
                                    sid = CommandId.POST_VIEW_UPLOAD;
                                    break;
                                case 34:
                                    sid = CommandId.POST_VIEW_UPLOAD_END;
                                    break;
                            }
                        }
                        break;
                    case 131:
                        if (serviceCode == 0) {
                            sid = CommandId.FRAME_PICTURE_DOWNLOAD_START;
                        } else if (serviceCode == 1) {
                            sid = CommandId.FRAME_PICTURE_DOWNLOAD;
                        } else if (serviceCode == 2) {
                            sid = CommandId.FRAME_PICTURE_DOWNLOAD_END;
                        } else if (serviceCode == 3) {
                            sid = CommandId.FRAME_PICTURE_NAME_SETTING;
                        } else if (serviceCode == 4) {
                            sid = CommandId.FRAME_PICTURE_NAME_GET;
                        }
                        break;
                    case 132:
                        switch (serviceCode) {
                            case 0:
                                sid = CommandId.CAMERA_LOG_SUBTOTAL_START;
                                break;
                            case 1:
                                sid = CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                                break;
                            case 2:
                                sid = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                                break;
                            case 3:
                                sid = CommandId.CAMERA_LOG_DATE_START;
                                break;
                            case 4:
                                sid = CommandId.CAMERA_LOG_DATE_DATA;
                                break;
                            case 5:
                                sid = CommandId.CAMERA_LOG_DATE_CLEAR;
                                break;
                            case 6:
                                sid = CommandId.CAMERA_LOG_FILTER_START;
                                break;
                            case 7:
                                sid = CommandId.CAMERA_LOG_FILTER_DATA;
                                break;
                            case 8:
                                sid = CommandId.CAMERA_LOG_FILTER_CLEAR;
                                break;
                            case 9:
                                sid = CommandId.CAMERA_LOG_RECORD_DATE_START;
                                break;
                            case 10:
                                sid = CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                                break;
                            case 11:
                                sid = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                                break;
                        }
                        break;
                    case 133:
                        // Group 133 maps only code 1; every other code in it is unknown.
                        if (serviceCode == 1) {
                            sid = CommandId.EXECUTE_CAMERA_COMMAND;
                        }
                        break;
                    case 134:
                        switch (serviceCode) {
                            case 0:
                                sid = CommandId.SOUND_PLAY_STATUS;
                                break;
                            case 1:
                                sid = CommandId.SOUND_DOWNLOAD_START;
                                break;
                            case 2:
                                sid = CommandId.SOUND_DOWNLOAD;
                                break;
                            case 3:
                                sid = CommandId.SOUND_DOWNLOAD_END;
                                break;
                            case 4:
                                sid = CommandId.SOUND_DOWNLOAD_CANCEL;
                                break;
                            case 5:
                                sid = CommandId.SOUND_PLAY_START;
                                break;
                            case 6:
                                sid = CommandId.SOUND_PLAY_STOP;
                                break;
                        }
                        break;
                    case 135:
                        if (serviceCode == 0) {
                            sid = CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                        } else if (serviceCode == 1) {
                            sid = CommandId.IMAGE_MANUAL_UPLOAD_START;
                        } else if (serviceCode == 2) {
                            sid = CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                        } else if (serviceCode == 3) {
                            sid = CommandId.IMAGE_MANUAL_UPLOAD_END;
                        } else if (serviceCode == 4) {
                            sid = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                        }
                        break;
                    case 136:
                        if (serviceCode == 0) {
                            sid = CommandId.IMAGE_AUTO_UPLOAD_INFO;
                        } else if (serviceCode == 1) {
                            sid = CommandId.IMAGE_AUTO_UPLOAD_START;
                        } else if (serviceCode == 2) {
                            sid = CommandId.IMAGE_AUTO_UPLOAD_DATA;
                        } else if (serviceCode == 3) {
                            sid = CommandId.IMAGE_AUTO_UPLOAD_END;
                        } else if (serviceCode == 4) {
                            sid = CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                        } else if (serviceCode == 5) {
                            sid = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                        }
                        break;
                    case 137:
                        if (serviceCode == 0) {
                            sid = CommandId.INTERVEL_RECORD_STATUS;
                        } else if (serviceCode == 1) {
                            sid = CommandId.INTERVEL_RECORD_START;
                        } else if (serviceCode == 2) {
                            sid = CommandId.INTERVEL_RECORD_STOP;
                        }
                        break;
                }
            } else if (serviceCode == 0) {
                // These four codes are reached only when serviceGroup is exactly 1.
                sid = CommandId.SHUT_DOWN;
            } else if (serviceCode == 1) {
                sid = CommandId.RESET;
            } else if (serviceCode == 2) {
                sid = CommandId.AUTO_SLEEP_SETTINGS;
            } else if (serviceCode == 3) {
                sid = CommandId.BLE_CONNECT;
            }

            // An unmatched pair becomes INVALID_RESPONSE and the result byte is never read. For
            // example, group 16 with code 5 gives the message Unknown service id 16 5.
            if (sid == CommandId.UNKNOWN) {
                message = "Unknown service id " + serviceGroup + " " + serviceCode;
                status = PrinterStatus.INVALID_RESPONSE;
            }

            if (status == PrinterStatus.OK) {
                // The byte after the service id is the printer's result code, which
                // ResultCodeMapper turns into a ResponseCode. Anything other than OK marks the
                // reply as INSTAX_ERROR, and code is kept for the now-printing exemption below.
                code = ResultCodeMapper.toResponseCode(dataInputStream.readUnsignedByte());
                if (code != ResponseCode.OK) {
                    message = "Instax result code not ok " + code;
                    status = PrinterStatus.INSTAX_ERROR;
                }
                // The payload is read into a throwaway array only to move the stream past it. This
                // first pass needs no payload data; the step-count branch parses the packet again
                // to keep it.
                if (readUnsignedShort > 8) {
                    int length = readUnsignedShort - 8;
                    dataInputStream.read(new byte[length], 0, length);
                }
                // Consumes the trailing checksum byte, which was already verified over the whole
                // array.
                dataInputStream.readByte();
            }
        }

        // Finish response parsing logic
        if (status != PrinterStatus.OK && !(state == 3 && code == ResponseCode.NOW_PRINTING_ERROR)) {
            // A failed reply is reported here unless it is a now-printing error while state is 3.
            // In that one case the reply still goes to the dispatch below with status left as
            // INSTAX_ERROR. Length and checksum faults are also reported as INSTAX_ERROR, and only
            // the message tells them apart.
            onFailure(PrinterStatus.INSTAX_ERROR, code, message);
        } else {
            // Dispatch on the position of the received service id in CommandId
            switch (sid.ordinal()) {
                // Status reply. ResponseParser parses the whole packet again with instaxInfo and
                // exposes its own status, response code, error message and the decoded printer
                // status.
                case 3: {
                    ResponseParser response = new ResponseParser(packet, this.instaxInfo);
                    if (response.status != PrinterStatus.OK) {
                        ResponseCode failureCode = (ResponseCode) response.responseCode;
                        // The state-3 now-printing exemption also applies to the parser's own
                        // verdict. Any other parser failure is reported and acted on here, and the
                        // early return keeps handleState from running a second time.
                        if (!(state == 3 && failureCode == ResponseCode.NOW_PRINTING_ERROR)) {
                            onFailure(PrinterStatus.INSTAX_ERROR, failureCode, response.errorMessage);
                            handleState();
                            return;
                        }
                    }

                    // In state 1 the printer must report OK when asked through
                    // getPrinterStatus(false). Only then does the job move to state 2; otherwise
                    // onFailure sets state 4 or 5.
                    if (state == 1) {
                        app.printer3.PrinterStatus printerStatusParser = response.printerStatus;
                        ResponseCode statusCode = printerStatusParser.getPrinterStatus(false);
                        if (statusCode == ResponseCode.OK) {
                            state = 2;
                        } else {
                            onFailure(PrinterStatus.INSTAX_ERROR, statusCode, null);
                        }

                    } else if (status == PrinterStatus.OK) {
                        // This branch tests the local status, not the parser's. When a tolerated
                        // now-printing error has left status at INSTAX_ERROR, nothing here runs,
                        // state stays 3, and the next handleState repeats the same step.
                        app.printer3.PrinterStatus printerStatusParser = response.printerStatus;
                        ResponseCode statusCode = printerStatusParser.getPrinterStatus(true);

                        // With getPrinterStatus(true), PRINTER_BUSY is accepted alongside OK.
                        // State moves to 4 only when flagE is clear; while flagE is set, state is
                        // left unchanged for the next handleState.
                        if (statusCode == ResponseCode.OK || statusCode == ResponseCode.PRINTER_BUSY) {
                            if (!printerStatusParser.flagE) { // flagE: the busy (printing) flag, see getPrinterStatus
                                state = 4;
                            }
                        } else {
                            // Any other status code goes to onFailure, which moves state to 4, or
                            // to 5 for a now-printing error.
                            onFailure(PrinterStatus.INSTAX_ERROR, statusCode, null);
                        }
                    }
                    break;
                }
                // Step-count reply. The packet is checked and decoded a second time so that the
                // payload bytes skipped in the first pass can be kept.
                case 13: {
                    if (packet.length < 8) {
                        status = PrinterStatus.INVALID_RESPONSE;
                        message = "Response packet size should be >= 8";
                    } else if ((ChecksumUtil.sum(packet) & 0xFF) != 255) {
                        status = PrinterStatus.INVALID_CHECKSUM;
                        message = "Checksum validation failed";
                    } else {
                        status = PrinterStatus.OK;
                    }

                    // payload stays null when the length field is 8 or less, because no bytes are
                    // copied out in that case.
                    byte[] payload = null;
                    if (status == PrinterStatus.OK) {
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(packet);
                        DataInputStream dataInputStream2 = new DataInputStream(byteArrayInputStream);
                        byte[] header = new byte[2];
                        dataInputStream2.read(header, 0, 2);
                        new String(header, Charsets.UTF_8);
                        int readUnsignedShort = dataInputStream2.readUnsignedShort();
                        int serviceGroup = dataInputStream2.readUnsignedByte();
                        int serviceCode = dataInputStream2.readUnsignedByte();


                        // Same group and code table as the first pass. Here sid is reset to
                        // UNKNOWN for each unmatched pair, so the result depends only on this
                        // packet's bytes.
                        if (serviceGroup == 0) {
                            if (serviceCode == 0) {
                                sid = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                            } else if (serviceCode == 1) {
                                sid = CommandId.DEVICE_INFO_SERVICE;
                            } else if (serviceCode == 2) {
                                sid = CommandId.SUPPORT_FUNCTION_INFO;
                            } else if (serviceCode == 16) {
                                sid = CommandId.IDENTIFY_INFORMATION;
                            } else {
                                sid = CommandId.UNKNOWN;
                            }
                        } else if (serviceGroup != 1) {
                            sid = CommandId.UNKNOWN;
                            switch (serviceGroup) {
                                case 16:
                                    if (serviceCode == 0) {
                                        sid = CommandId.PRINT_IMAGE_DOWNLOAD_START;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.PRINT_IMAGE_DOWNLOAD_END;
                                    } else if (serviceCode == 3) {
                                        sid = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                                    } else if (serviceCode == 128) {
                                        sid = CommandId.PRINT_IMAGE;
                                    } else if (serviceCode == 129) {
                                        sid = CommandId.REJECT_FILM_COVER;
                                    }
                                    break;
                                case 32:
                                    if (serviceCode == 0) {
                                        sid = CommandId.FW_DOWNLOAD_START;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.FW_DOWNLOAD_DATA;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.FW_DOWNLOAD_END;
                                    } else if (serviceCode == 3) {
                                        sid = CommandId.FW_UPGRADE_EXIT;
                                    } else if (serviceCode == 16) {
                                        sid = CommandId.FW_PROGRAM_INFO;
                                    } else if (serviceCode == 128) {
                                        sid = CommandId.FW_DATA_BACKUP;
                                    } else if (serviceCode == 129) {
                                        sid = CommandId.FW_UPDATE_REQUEST;
                                    } else if (serviceCode == 176) {
                                        sid = CommandId.BT_FW_DATA_BACKUP;
                                    } else if (serviceCode == 177) {
                                        sid = CommandId.BT_FW_UPDATE_REQUEST;
                                    } else {
                                        switch (serviceCode) {
                                            case 160:
                                                sid = CommandId.BT_FW_DOWNLOAD_START;
                                                break;
                                            case 161:
                                                sid = CommandId.BT_FW_DOWNLOAD_DATA;
                                                break;
                                            case 162:
                                                sid = CommandId.BT_FW_DOWNLOAD_END;
                                                break;
                                            case 166:
                                                sid = CommandId.BT_FW_UPGRADE_EXIT;
                                                break;
                                            case 167:
                                                sid = CommandId.BT_FW_DOWNLOAD_END_INFO;
                                                break;
                                            case 168:
                                                sid = CommandId.BT_FW_PROGRAM_INFO;
                                                break;
                                            case 169:
                                                sid = CommandId.BT_FW_PROGRAM_EXIT;
                                                break;
                                        }
                                    }
                                    break;
                                case 48:
                                    if (serviceCode == 0) {
                                        sid = CommandId.XYZ_AXIS_INFO;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.LED_PATTERN_SETTINGS;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.AXIS_ACTION_SETTINGS;
                                    } else if (serviceCode == 3) {
                                        sid = CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                                    } else if (serviceCode == 4) {
                                        sid = CommandId.POWER_ONOFF_LED_SETTING;
                                    } else if (serviceCode == 6) {
                                        sid = CommandId.AR_LED_VIBRARTION_SETTING;
                                    } else if (serviceCode == 8) {
                                        sid = CommandId.FUNCTION_BUTTON_SETTING;
                                    } else if (serviceCode == 16) {
                                        sid = CommandId.ADDITIONAL_PRINTER_INFO;
                                    } else if (serviceCode == 32) {
                                        sid = CommandId.PRINTER_PARAMETER_RW;
                                    } else if (serviceCode == 128) {
                                        sid = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                                    } else if (serviceCode == 129) {
                                        sid = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                                    }
                                    break;
                                case 128:
                                    if (serviceCode == 0) {
                                        sid = CommandId.CAMERA_SETTINGS;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.CAMERA_SETTINGS_GET;
                                    } else {
                                        switch (serviceCode) {
                                            case 16:
                                                sid = CommandId.ADDITIONAL_CAMERA_INFO;
                                                break;
                                            case 17:
                                                sid = CommandId.PARAMETER_RW;
                                                break;
                                            case 18:
                                                sid = CommandId.TIME_SETTING;
                                                break;
                                        }
                                    }
                                    break;
                                case 129:
                                    switch (serviceCode) {
                                        case 0:
                                            sid = CommandId.URL_UPLOAD_INFO;
                                            break;
                                        case 1:
                                            sid = CommandId.URL_PICTURE_UPLOAD_START;
                                            break;
                                        case 2:
                                            sid = CommandId.URL_PICTURE_UPLOAD;
                                            break;
                                        case 3:
                                            sid = CommandId.URL_PICTURE_UPLOAD_END;
                                            break;
                                        case 4:
                                            sid = CommandId.URL_AUDIO_UPLOAD_START;
                                            break;
                                        case 5:
                                            sid = CommandId.URL_AUDIO_UPLOAD;
                                            break;
                                        case 6:
                                            sid = CommandId.URL_AUDIO_UPLOAD_END;
                                            break;
                                        case 7:
                                            sid = CommandId.URL_UPLOAD_ADDRESS;
                                            break;
                                        case 8:
                                            sid = CommandId.URL_UPLOAD_DATA_COMPLETE;
                                            break;
                                    }
                                    break;
                                case 130:
                                    if (serviceCode == 0) {
                                        sid = CommandId.LIVE_VIEW_START;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.LIVE_VIEW_RECEIVE;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.LIVE_VIEW_STOP;
                                    } else if (serviceCode == 16) {
                                        sid = CommandId.LIVE_VIEW_TAKE_PICTURE;
                                    } else if (serviceCode == 48) {
                                        sid = CommandId.POST_VIEW_PRINT;
                                    } else {
                                        switch (serviceCode) {
                                            case 32:
                                                sid = CommandId.POST_VIEW_UPLOAD_START;
                                                break;
                                            case 33:
                                                sid = CommandId.POST_VIEW_UPLOAD;
                                                break;
                                            case 34:
                                                sid = CommandId.POST_VIEW_UPLOAD_END;
                                                break;
                                        }
                                    }
                                    break;
                                case 131:
                                    if (serviceCode == 0) {
                                        sid = CommandId.FRAME_PICTURE_DOWNLOAD_START;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.FRAME_PICTURE_DOWNLOAD;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.FRAME_PICTURE_DOWNLOAD_END;
                                    } else if (serviceCode == 3) {
                                        sid = CommandId.FRAME_PICTURE_NAME_SETTING;
                                    } else if (serviceCode == 4) {
                                        sid = CommandId.FRAME_PICTURE_NAME_GET;
                                    }
                                    break;
                                case 132:
                                    switch (serviceCode) {
                                        case 0:
                                            sid = CommandId.CAMERA_LOG_SUBTOTAL_START;
                                            break;
                                        case 1:
                                            sid = CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                                            break;
                                        case 2:
                                            sid = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                                            break;
                                        case 3:
                                            sid = CommandId.CAMERA_LOG_DATE_START;
                                            break;
                                        case 4:
                                            sid = CommandId.CAMERA_LOG_DATE_DATA;
                                            break;
                                        case 5:
                                            sid = CommandId.CAMERA_LOG_DATE_CLEAR;
                                            break;
                                        case 6:
                                            sid = CommandId.CAMERA_LOG_FILTER_START;
                                            break;
                                        case 7:
                                            sid = CommandId.CAMERA_LOG_FILTER_DATA;
                                            break;
                                        case 8:
                                            sid = CommandId.CAMERA_LOG_FILTER_CLEAR;
                                            break;
                                        case 9:
                                            sid = CommandId.CAMERA_LOG_RECORD_DATE_START;
                                            break;
                                        case 10:
                                            sid = CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                                            break;
                                        case 11:
                                            sid = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                                            break;
                                    }
                                    break;
                                case 133:
                                    if (serviceCode == 1) {
                                        sid = CommandId.EXECUTE_CAMERA_COMMAND;
                                    }
                                    break;
                                case 134:
                                    switch (serviceCode) {
                                        case 0:
                                            sid = CommandId.SOUND_PLAY_STATUS;
                                            break;
                                        case 1:
                                            sid = CommandId.SOUND_DOWNLOAD_START;
                                            break;
                                        case 2:
                                            sid = CommandId.SOUND_DOWNLOAD;
                                            break;
                                        case 3:
                                            sid = CommandId.SOUND_DOWNLOAD_END;
                                            break;
                                        case 4:
                                            sid = CommandId.SOUND_DOWNLOAD_CANCEL;
                                            break;
                                        case 5:
                                            sid = CommandId.SOUND_PLAY_START;
                                            break;
                                        case 6:
                                            sid = CommandId.SOUND_PLAY_STOP;
                                            break;
                                    }
                                    break;
                                case 135:
                                    if (serviceCode == 0) {
                                        sid = CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.IMAGE_MANUAL_UPLOAD_START;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                                    } else if (serviceCode == 3) {
                                        sid = CommandId.IMAGE_MANUAL_UPLOAD_END;
                                    } else if (serviceCode == 4) {
                                        sid = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                                    }
                                    break;
                                case 136:
                                    if (serviceCode == 0) {
                                        sid = CommandId.IMAGE_AUTO_UPLOAD_INFO;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.IMAGE_AUTO_UPLOAD_START;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.IMAGE_AUTO_UPLOAD_DATA;
                                    } else if (serviceCode == 3) {
                                        sid = CommandId.IMAGE_AUTO_UPLOAD_END;
                                    } else if (serviceCode == 4) {
                                        sid = CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                                    } else if (serviceCode == 5) {
                                        sid = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                                    }
                                    break;
                                case 137:
                                    if (serviceCode == 0) {
                                        sid = CommandId.INTERVEL_RECORD_STATUS;
                                    } else if (serviceCode == 1) {
                                        sid = CommandId.INTERVEL_RECORD_START;
                                    } else if (serviceCode == 2) {
                                        sid = CommandId.INTERVEL_RECORD_STOP;
                                    }
                                    break;
                            }
                        } else if (serviceCode == 0) {
                            sid = CommandId.SHUT_DOWN;
                        } else if (serviceCode == 1) {
                            sid = CommandId.RESET;
                        } else if (serviceCode == 2) {
                            sid = CommandId.AUTO_SLEEP_SETTINGS;
                        } else if (serviceCode == 3) {
                            sid = CommandId.BLE_CONNECT;
                        } else {
                            sid = CommandId.UNKNOWN;
                        }

                        // An unmatched pair fails the reply just as in the first pass, and the
                        // result byte is then not read.
                        if (sid == CommandId.UNKNOWN) {
                            message = "Unknown service id " + serviceGroup + " " + serviceCode;
                            status = PrinterStatus.INVALID_RESPONSE;
                        }


                        if (status == PrinterStatus.OK) {
                            // A non-OK result byte fails this branch, and onFailure below receives
                            // the mapped code. A now-printing error here therefore leads to state
                            // 5.
                            code = ResultCodeMapper.toResponseCode(dataInputStream2.readUnsignedByte());
                            if (code != ResponseCode.OK) {
                                status = PrinterStatus.INSTAX_ERROR;
                                message = "Instax result code not ok " + code;
                            }

                            // The kept payload length is the length field minus the 8 fixed bytes;
                            // for example, a length field of 9 keeps exactly one byte.
                            if (readUnsignedShort > 8) {
                                int length2 = readUnsignedShort - 8;
                                payload = new byte[length2];
                                dataInputStream2.read(payload, 0, length2);
                            }

                            // Consumes the trailing checksum byte after the payload.
                            dataInputStream2.readByte();
                        }
                    }

                    // The first payload byte gives the number of progress steps
                    Integer stepCount = null;
                    if (status == PrinterStatus.OK) {
                        // readByte is signed, so a first payload byte of 0x80 or more gives a
                        // negative count, for example 0xFF gives -1.
                        stepCount = (int) new DataInputStream(new ByteArrayInputStream(payload)).readByte();
                    }
                    if (status == PrinterStatus.OK) {
                        // Clamping to at least 1 keeps the division by total in handleState
                        // defined. A count of 0 or a negative byte becomes 1, while 5 stays 5.
                        // State 3 then sends handleState into its progress-reporting path.
                        this.total = Math.max(1, stepCount);
                        this.state = 3;
                    } else {
                        // A failed second parse reports the code and message found there; a
                        // now-printing code leads to state 5.
                        onFailure(PrinterStatus.INSTAX_ERROR, code, message);
                    }
                    break;
                }

                default:
                    // Any other CommandId position is unexpected for this task. The message names
                    // the current state through StateNames.nameOf and the received sid, and
                    // onFailure moves state to 4.
                    onFailure(PrinterStatus.INSTAX_ERROR, null, "Current state: " + StateNames.nameOf(this.state) + " received sid: " + sid);
                    break;
            }
        }
        // Every path that did not return early acts here on the state as this reply left it.
        handleState();
    }

    /**
     * Sets state to 1, tells the listener the task has started before any packet is sent, and then
     * runs the first step through handleState.
     */
    @Override
    public final void onStart() {
        this.state = 1;
        this.listener.onTaskStarted(this);
        handleState();
    }

    /**
     * Performs the single action for the current state, so callers must update state first. The
     * state is translated by CameraStateUtils.ordinal, and the branches test that index. Index 0
     * polls printer info. Index 1 reports 0% and sends the PRINT_IMAGE packet. Index 2 reports
     * progress, waits one second and polls. Index 3 reports 100% and finishes the task. Any other
     * index does nothing.
     */
    @SneakyThrows
    public final void handleState() {
        // Cancellation is checked first and overrides whatever state the job is in, finishing with
        // CANCELLED and no response code.
        if (this.cancelled) {
            ((BasePrinter) this.host).finishTask(PrinterStatus.CANCELLED, null);
            return;
        }
        // Branches below test this index, not the raw state value.
        int stateIndex = CameraStateUtils.ordinal(this.state);
        if (stateIndex != 0) {
            ProgressTaskCallback progressTaskCallback = this.listener;
            if (stateIndex == 1) {
                // Resets the listener's progress to 0 and sends the print command. The printer's
                // reply comes back through onResponse.
                progressTaskCallback.onProgress(0);
                ((BasePrinter) this.host).send(new BasePacket(CommandId.PRINT_IMAGE));
                return;
            }
            if (stateIndex == 2) {
                // Progress is step*100/total with integer division, clamped to the range 0 to 99
                // so that only the finishing branch reports 100. With total 4, successive calls
                // give 0, 25, 50 and 75, then 99 from step 4 on, because step is read before it is
                // incremented.
                progressTaskCallback.onProgress(Math.min(99, Math.max(0, (this.step++ * 100) / this.total)));
                try { Thread.sleep(1000L); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } // @SneakyThrows is not processed here
                // Each progress report is followed by another info request, whose reply re-enters
                // onResponse. This loop repeats until a reply changes state.
                poll();
                return;
            }
            // Indices other than 0 to 3 send no packet and finish nothing from here.
            if (stateIndex != 3) {
                return;
            }
            // The final report is 100. The host then finishes the task with the inherited status
            // and responseCode fields, which onFailure passes to BaseTask on a failure.
            progressTaskCallback.onProgress(100);
            ((BasePrinter) this.host).finishTask(this.status, this.responseCode);
            return;
        }
        // Index 0 gives no progress report and only sends an info request, whose reply goes to
        // onResponse.
        poll();
    }

    // Asks the printer for its status again; the reply (function info) comes back to onResponse.
    public final void poll() {
        ((BasePrinter) this.host).send(new InformationCommand(InfoCategory.PRINTER_FUNCTION_INFO));
    }
}
