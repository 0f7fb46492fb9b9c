/*
 * Asks an Instax printer for its print history and reports the print count to a
 * PrintCountCallback. onStart resets the task and calls dispatchNext. Depending on the ordinal
 * CameraStateUtils derives from the state field, dispatchNext either sends an InformationCommand
 * for PRINT_HISTORY_INFO, or reports the count and passes the final status to the host's
 * finishTask. onResponse checks each reply's size, checksum, service id and result code, then lets
 * ResponseParser decode it and stores the count. Timeouts, lost connections and rejected replies
 * go through onFailure, and onStart, onResponse, onTimeout and onConnectionLost each end by
 * calling dispatchNext, so the state written along the way decides the next step.
 */
package printer.instax;

import app.metrics.ResultCodeMapper;
import app.printer.BasePrinter;
import app.printer.PrinterStatus;
import app.printer.InstaxPrinter;
import app.printer.PrintCountCallback;
import app.printer2.InformationCommand;
import app.printer3.InstaxInfo;
import camera.CameraStateUtils;
import util.ChecksumUtil;
import device.protocol.CommandId;
import device.protocol.InfoCategory;
import device.protocol.ResponseCode;
import printer.response.ResponseParser;
import state.StateNames;
import kotlin.text.Charsets;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A single request and reply task. dispatchNext casts the inherited host field to BasePrinter,
 * both to send the request and to finish the task, and the inherited status field decides whether
 * the count is reported at the end.
 */
public final class PrintCountTask extends BaseTask {
    /**
     * Passed to ResponseParser together with each reply packet that gets past the service id
     * check.
     */
    public final InstaxInfo instaxInfo;

    /**
     * Told when the task starts, when a failure carries NOW_PRINTING_ERROR, and told the count
     * when the task ends with status OK.
     */
    public final PrintCountCallback listener;

    /**
     * Stays 0 unless a PRINT_HISTORY_INFO reply carries a non-null printer status, and is read
     * only by dispatchNext when reporting.
     */
    public int printCount;

    /**
     * Step marker that starts at 1. It becomes 2 after a good history reply or after any failure
     * other than NOW_PRINTING_ERROR, and 3 after NOW_PRINTING_ERROR; dispatchNext reads it only
     * through CameraStateUtils.ordinal.
     */
    public int state;

    /**
     * Starts in state 1 with a zero count; onStart sets state to 1 again but leaves printCount as
     * it is.
     */
    public PrintCountTask(InstaxInfo instaxInfo, InstaxPrinter instaxPrinter, PrintCountCallback listener) {
        super(2, instaxPrinter);
        this.instaxInfo = instaxInfo;
        this.listener = listener;
        this.state = 1;
        this.printCount = 0;
    }

    /**
     * Records the outcome in state before handing the failure to BaseTask.onFailure. Every caller
     * in this class calls dispatchNext afterwards, which then acts on the state set here.
     */
    @Override
    public final void onFailure(PrinterStatus errorCode, ResponseCode responseCode, String message) {
        // Only NOW_PRINTING_ERROR gets state 3 and the extra listener call. A null code, as from
        // timeouts, or any other code, such as the UNKNOWN passed for a bad checksum, gives state
        // 2.
        if (responseCode == ResponseCode.NOW_PRINTING_ERROR) {
            this.listener.onProcessingErrorOccured();
            this.state = 3;
        } else {
            this.state = 2;
        }
        super.onFailure(errorCode, responseCode, message);
    }

    @Override
    public final void onConnectionLost() {
        // No response code exists for a lost link, so onFailure sets state 2, and the dispatch
        // that follows acts on it.
        onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        dispatchNext();
    }

    @Override
    public final void onTimeout() {
        // Same path as a lost connection, with OPERATION_TIMEOUT as the status and therefore state
        // 2.
        onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        dispatchNext();
    }

    /**
     * Reads a packet laid out as two header bytes, a two-byte big-endian length, a group byte and
     * a sub byte forming the service id, a result byte, length minus 8 payload bytes and one final
     * byte. Each later check runs only while errorCode is still OK, so the first failure decides
     * the status and message that onFailure receives.
     */
    @Override
    public final void onResponse(byte[] response) throws IOException {
        PrinterStatus errorCode = PrinterStatus.OK;
        CommandId commandId = CommandId.UNKNOWN;
        String message = null;
        ResponseCode responseCode = ResponseCode.UNKNOWN;

        // Eight bytes is the fixed part: 2 header, 2 length, 2 service id, 1 result and 1 final
        // byte. Because of the else-if, the checksum is not computed for shorter packets.
        if (response.length < 8) {
            message = "Response packet size should be >= 8";
            errorCode = PrinterStatus.INVALID_RESPONSE;
        } else if ((ChecksumUtil.sum(response) & 255) != 255) {
            message = "Checksum validation failed";
            errorCode = PrinterStatus.INVALID_CHECKSUM;
        }
        if (errorCode == PrinterStatus.OK) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(response);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            byte[] header = new byte[2];
            // Moves the stream past the two header bytes; their content is not compared with
            // anything.
            dataInputStream.read(header, 0, 2);
            Charset charset = Charsets.UTF_8;
            new String(header, charset);
            // Declared packet length, read big-endian by DataInputStream; it is used only to size
            // the payload skip below.
            int unsignedShort = dataInputStream.readUnsignedShort();
            // Group byte and sub byte; together they select the CommandId, and both appear in the
            // error message when no pair matches.
            int unsignedByte = dataInputStream.readUnsignedByte();
            int unsignedByte2 = dataInputStream.readUnsignedByte();
            // The group byte picks a family and the sub byte a command within it; for example
            // group 48 with sub 16 gives ADDITIONAL_PRINTER_INFO.
            if (unsignedByte == 0) {
                if (unsignedByte2 == 0) {
                    commandId = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                } else if (unsignedByte2 == 1) {
                    commandId = CommandId.DEVICE_INFO_SERVICE;
                } else if (unsignedByte2 == 2) {
                    commandId = CommandId.SUPPORT_FUNCTION_INFO;
                } else if (unsignedByte2 == 16) {
                    commandId = CommandId.IDENTIFY_INFORMATION;
                }
            } else if (unsignedByte == 1) {
                if (unsignedByte2 == 0) {
                    commandId = CommandId.SHUT_DOWN;
                } else if (unsignedByte2 == 1) {
                    commandId = CommandId.RESET;
                } else if (unsignedByte2 == 2) {
                    commandId = CommandId.AUTO_SLEEP_SETTINGS;
                } else if (unsignedByte2 == 3) {
                    commandId = CommandId.BLE_CONNECT;
                }
            } else if (unsignedByte == 48) {
                if (unsignedByte2 == 0) {
                    commandId = CommandId.XYZ_AXIS_INFO;
                } else if (unsignedByte2 == 1) {
                    commandId = CommandId.LED_PATTERN_SETTINGS;
                } else if (unsignedByte2 == 2) {
                    commandId = CommandId.AXIS_ACTION_SETTINGS;
                } else if (unsignedByte2 == 3) {
                    commandId = CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                } else if (unsignedByte2 == 4) {
                    commandId = CommandId.POWER_ONOFF_LED_SETTING;
                } else if (unsignedByte2 == 6) {
                    commandId = CommandId.AR_LED_VIBRARTION_SETTING;
                } else if (unsignedByte2 == 8) {
                    commandId = CommandId.FUNCTION_BUTTON_SETTING;
                } else if (unsignedByte2 == 16) {
                    commandId = CommandId.ADDITIONAL_PRINTER_INFO;
                } else if (unsignedByte2 == 32) {
                    commandId = CommandId.PRINTER_PARAMETER_RW;
                } else if (unsignedByte2 == 128) {
                    commandId = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                } else if (unsignedByte2 == 129) {
                    commandId = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                }
            } else if (unsignedByte == 32) {
                if (unsignedByte2 == 0) {
                    commandId = CommandId.FW_DOWNLOAD_START;
                } else if (unsignedByte2 == 1) {
                    commandId = CommandId.FW_DOWNLOAD_DATA;
                } else if (unsignedByte2 == 2) {
                    commandId = CommandId.FW_DOWNLOAD_END;
                } else if (unsignedByte2 == 3) {
                    commandId = CommandId.FW_UPGRADE_EXIT;
                } else if (unsignedByte2 == 16) {
                    commandId = CommandId.FW_PROGRAM_INFO;
                } else if (unsignedByte2 == 128) {
                    commandId = CommandId.FW_DATA_BACKUP;
                } else if (unsignedByte2 == 129) {
                    commandId = CommandId.FW_UPDATE_REQUEST;
                } else if (unsignedByte2 == 176) {
                    commandId = CommandId.BT_FW_DATA_BACKUP;
                } else if (unsignedByte2 == 177) {
                    commandId = CommandId.BT_FW_UPDATE_REQUEST;
                } else if (unsignedByte2 != 160) {
                    if (unsignedByte2 != 161) {
                        if (unsignedByte2 != 162) {
                            switch (unsignedByte2) {
                                case 166:
                                    commandId = CommandId.BT_FW_UPGRADE_EXIT;
                                    break;
                                case 167:
                                    commandId = CommandId.BT_FW_DOWNLOAD_END_INFO;
                                    break;
                                case 168:
                                    commandId = CommandId.BT_FW_PROGRAM_INFO;
                                    break;
                                case 169:
                                    commandId = CommandId.BT_FW_PROGRAM_EXIT;
                                    break;
                            }
                        } else {
                            commandId = CommandId.BT_FW_DOWNLOAD_END;
                        }
                    } else {
                        commandId = CommandId.BT_FW_DOWNLOAD_DATA;
                    }
                } else {
                    commandId = CommandId.BT_FW_DOWNLOAD_START;
                }
            } else if (unsignedByte != 16) {
                switch (unsignedByte) {
                    case 128:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.CAMERA_SETTINGS;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.CAMERA_SETTINGS_GET;
                        } else if (unsignedByte2 == 16) {
                            commandId = CommandId.ADDITIONAL_CAMERA_INFO;
                        } else if (unsignedByte2 == 17) {
                            commandId = CommandId.PARAMETER_RW;
                        } else if (unsignedByte2 == 18) {
                            commandId = CommandId.TIME_SETTING;
                        }
                        break;
                    case 129:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.URL_UPLOAD_INFO;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.URL_PICTURE_UPLOAD_START;
                        } else if (unsignedByte2 == 2) {
                            commandId = CommandId.URL_PICTURE_UPLOAD;
                        } else if (unsignedByte2 == 3) {
                            commandId = CommandId.URL_PICTURE_UPLOAD_END;
                        } else if (unsignedByte2 == 4) {
                            commandId = CommandId.URL_AUDIO_UPLOAD_START;
                        } else if (unsignedByte2 == 5) {
                            commandId = CommandId.URL_AUDIO_UPLOAD;
                        } else if (unsignedByte2 == 6) {
                            commandId = CommandId.URL_AUDIO_UPLOAD_END;
                        } else if (unsignedByte2 == 7) {
                            commandId = CommandId.URL_UPLOAD_ADDRESS;
                        } else if (unsignedByte2 == 8) {
                            commandId = CommandId.URL_UPLOAD_DATA_COMPLETE;
                        }
                        break;
                    case 130:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.LIVE_VIEW_START;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.LIVE_VIEW_RECEIVE;
                        } else if (unsignedByte2 == 2) {
                            commandId = CommandId.LIVE_VIEW_STOP;
                        } else if (unsignedByte2 == 16) {
                            commandId = CommandId.LIVE_VIEW_TAKE_PICTURE;
                        } else if (unsignedByte2 == 48) {
                            commandId = CommandId.POST_VIEW_PRINT;
                        } else if (unsignedByte2 == 32) {
                            commandId = CommandId.POST_VIEW_UPLOAD_START;
                        } else if (unsignedByte2 == 33) {
                            commandId = CommandId.POST_VIEW_UPLOAD;
                        } else if (unsignedByte2 == 34) {
                            commandId = CommandId.POST_VIEW_UPLOAD_END;
                        }
                        break;
                    case 131:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.FRAME_PICTURE_DOWNLOAD_START;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.FRAME_PICTURE_DOWNLOAD;
                        } else if (unsignedByte2 == 2) {
                            commandId = CommandId.FRAME_PICTURE_DOWNLOAD_END;
                        } else if (unsignedByte2 == 3) {
                            commandId = CommandId.FRAME_PICTURE_NAME_SETTING;
                        } else if (unsignedByte2 == 4) {
                            commandId = CommandId.FRAME_PICTURE_NAME_GET;
                        }
                        break;
                    case 132:
                        switch (unsignedByte2) {
                            case 0:
                                commandId = CommandId.CAMERA_LOG_SUBTOTAL_START;
                                break;
                            case 1:
                                commandId = CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                                break;
                            case 2:
                                commandId = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                                break;
                            case 3:
                                commandId = CommandId.CAMERA_LOG_DATE_START;
                                break;
                            case 4:
                                commandId = CommandId.CAMERA_LOG_DATE_DATA;
                                break;
                            case 5:
                                commandId = CommandId.CAMERA_LOG_DATE_CLEAR;
                                break;
                            case 6:
                                commandId = CommandId.CAMERA_LOG_FILTER_START;
                                break;
                            case 7:
                                commandId = CommandId.CAMERA_LOG_FILTER_DATA;
                                break;
                            case 8:
                                commandId = CommandId.CAMERA_LOG_FILTER_CLEAR;
                                break;
                            case 9:
                                commandId = CommandId.CAMERA_LOG_RECORD_DATE_START;
                                break;
                            case 10:
                                commandId = CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                                break;
                            case 11:
                                commandId = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                                break;
                        }
                        break;
                    case 133:
                        if (unsignedByte2 == 1) {
                            commandId = CommandId.EXECUTE_CAMERA_COMMAND;
                        }
                        break;
                    case 134:
                        switch (unsignedByte2) {
                            case 0:
                                commandId = CommandId.SOUND_PLAY_STATUS;
                                break;
                            case 1:
                                commandId = CommandId.SOUND_DOWNLOAD_START;
                                break;
                            case 2:
                                commandId = CommandId.SOUND_DOWNLOAD;
                                break;
                            case 3:
                                commandId = CommandId.SOUND_DOWNLOAD_END;
                                break;
                            case 4:
                                commandId = CommandId.SOUND_DOWNLOAD_CANCEL;
                                break;
                            case 5:
                                commandId = CommandId.SOUND_PLAY_START;
                                break;
                            case 6:
                                commandId = CommandId.SOUND_PLAY_STOP;
                                break;
                        }
                        break;
                    case 135:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_START;
                        } else if (unsignedByte2 == 2) {
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                        } else if (unsignedByte2 == 3) {
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_END;
                        } else if (unsignedByte2 == 4) {
                            commandId = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                        }
                        break;
                    case 136:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_INFO;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_START;
                        } else if (unsignedByte2 == 2) {
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_DATA;
                        } else if (unsignedByte2 == 3) {
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_END;
                        } else if (unsignedByte2 == 4) {
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                        } else if (unsignedByte2 == 5) {
                            commandId = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                        }
                        break;
                    case 137:
                        if (unsignedByte2 == 0) {
                            commandId = CommandId.INTERVEL_RECORD_STATUS;
                        } else if (unsignedByte2 == 1) {
                            commandId = CommandId.INTERVEL_RECORD_START;
                        } else if (unsignedByte2 == 2) {
                            commandId = CommandId.INTERVEL_RECORD_STOP;
                        }
                        break;
                }
            } else if (unsignedByte2 == 0) {
                commandId = CommandId.PRINT_IMAGE_DOWNLOAD_START;
            } else if (unsignedByte2 == 1) {
                commandId = CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
            } else if (unsignedByte2 == 2) {
                commandId = CommandId.PRINT_IMAGE_DOWNLOAD_END;
            } else if (unsignedByte2 == 3) {
                commandId = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
            } else if (unsignedByte2 == 128) {
                commandId = CommandId.PRINT_IMAGE;
            } else if (unsignedByte2 == 129) {
                commandId = CommandId.REJECT_FILM_COVER;
            }
            // Any pair not matched above, such as group 48 with sub 5, stays UNKNOWN and is
            // reported as INVALID_RESPONSE before the result byte is read.
            if (commandId == CommandId.UNKNOWN) {
                message = "Unknown service id " + unsignedByte + " " + unsignedByte2;
                errorCode = PrinterStatus.INVALID_RESPONSE;
            }
            if (errorCode == PrinterStatus.OK) {

                // The result byte sits right after the service id, at offset 6.
                int unsignedByte3 = dataInputStream.readUnsignedByte();

                // ResultCodeMapper turns the raw byte into a ResponseCode, and that code, not the
                // raw byte, is what onFailure and the listener logic see.
                ResponseCode resultCode = ResultCodeMapper.toResponseCode(unsignedByte3);

                ResponseCode responseCode2 = ResponseCode.OK;
                // A result other than OK still lets the rest of the packet be read. The mapped
                // code is then passed to onFailure, so a NOW_PRINTING_ERROR result here is what
                // triggers the listener's processing-error callback and state 3.
                if (resultCode != responseCode2) {
                    errorCode = PrinterStatus.INSTAX_ERROR;
                    message = "Instax result code not ok " + resultCode;
                }
                // A declared length of 8 means no payload; a declared length of 12 gives 4 payload
                // bytes. Reading them moves the stream onto the final byte.
                if (unsignedShort > 8) {
                    byte[] payload = new byte[unsignedShort - 8];
                    dataInputStream.read(payload, 0, unsignedShort - 8);
                }
                // Consumes the final byte, whose value is covered only by the whole-packet sum
                // above. DataInputStream.readByte throws EOFException if the array ends first, and
                // that leaves onResponse without reaching dispatchNext.
                dataInputStream.readByte();
                responseCode = resultCode;
            }
        }
        // Every failure above is reported with the status it set. responseCode stays UNKNOWN
        // unless the result byte was read.
        if (errorCode != PrinterStatus.OK) {
            onFailure(errorCode, responseCode, message);
        } else if (commandId.ordinal() != 3) {
            // the expected service id is compared by its ordinal
            PrinterStatus errorCode2 = PrinterStatus.INSTAX_ERROR;
            onFailure(errorCode2, null, "Current state: " + StateNames.nameOf(this.state) + " received sid: " + commandId);
        } else {
            // The whole raw packet is parsed again here together with instaxInfo. Only the
            // parser's status, responseCode, errorMessage, category and printerStatus are used.
            ResponseParser responseParser = new ResponseParser(response, this.instaxInfo);
            PrinterStatus errorCode3 = PrinterStatus.INSTAX_ERROR;
            // Parser failures report INSTAX_ERROR with the parser's own code and message, so a
            // NOW_PRINTING_ERROR found by the parser also reaches the listener through onFailure.
            if ((PrinterStatus) responseParser.status != PrinterStatus.OK) {
                onFailure(errorCode3, (ResponseCode) responseParser.responseCode, responseParser.errorMessage);
            } else {
                InfoCategory infoCategory = responseParser.category;
                InfoCategory infoCategory2 = InfoCategory.PRINT_HISTORY_INFO;
                // A well-formed reply for any other info category is treated as a failure and
                // leaves printCount unchanged.
                if (infoCategory == infoCategory2) {
                    app.printer3.PrinterStatus printerStatus = responseParser.printerStatus;
                    // A missing printer status keeps the earlier count, 0 for a fresh task, yet
                    // the reply still counts as success.
                    if (printerStatus != null) {
                        this.printCount = printerStatus.statusBitsI;
                    }
                    // State 2 is the same value onFailure uses for ordinary failures, so
                    // dispatchNext can tell success apart only through status.
                    this.state = 2;
                } else {
                    onFailure(errorCode3, (ResponseCode) responseParser.responseCode, responseParser.errorMessage);
                }
            }
        }
        // Reached on every path that returns normally, after state has been updated, so success
        // and every kind of rejected reply both lead to the next step.
        dispatchNext();
    }

    /**
     * Resets status and state before telling the listener, then dispatches at once; printCount
     * keeps whatever value it already had.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.status = PrinterStatus.OK;
        this.state = 1;
        // The listener receives the task itself before any command is sent.
        this.listener.onTaskStarted(this);
        dispatchNext();
    }

    /**
     * Acts on state only through the ordinal that CameraStateUtils.ordinal returns. Ordinal 0
     * sends the request and leaves the task waiting for onResponse, onTimeout or onConnectionLost,
     * ordinal 1 ends the task, and any other ordinal does nothing.
     */
    public final void dispatchNext() {
        int i = this.state;
        int ordinal = CameraStateUtils.ordinal(i);
        if (ordinal == 0) {
            // The request names only PRINT_HISTORY_INFO, which is the one category onResponse
            // accepts as success.
            InformationCommand informationCommand = new InformationCommand(InfoCategory.PRINT_HISTORY_INFO);
            ((BasePrinter) this.host).send(informationCommand);
            return;
        }
        if (ordinal == 1) {
            // The count reaches the listener only while status is still OK, whatever printCount
            // holds; finishTask runs either way with the current status and no extra data.
            if (this.status == PrinterStatus.OK) {
                this.listener.onPrintCountReceived(this.printCount);
            }
            PrinterStatus errorCode = this.status;
            ((BasePrinter) this.host).finishTask(errorCode, null);
        }
    }
}
