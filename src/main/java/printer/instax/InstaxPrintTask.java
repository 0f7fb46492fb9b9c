/*
 * Runs one print job as a state machine over request and reply packets. runStateMachine reads
 * state and does one of two things: it checks a capability locally and moves on through
 * advanceOrFail, or it sends one command and returns to wait. onResponse validates each reply's
 * length, checksum, service/command pair and result code, stores what the reply carries (head
 * correction data, block size) and sets the next state before calling runStateMachine again, so
 * the two alternate until a branch calls finishTask. Reply failures, timeouts and lost connections
 * all go through onFailure. cancel only raises a flag that the next runStateMachine call acts on.
 */
package printer.instax;


import app.ble.BleConnectRequest;
import printer.response.BasePacket;
import logging.AppLog;
import app.metrics.ResultCodeMapper;
import app.printer.BasePrinter;
import app.printer.InstaxPrinter;
import app.printer.PrinterStatus;
import app.printer.ProgressTaskCallback;
import app.printer2.ImageDataCommand;
import app.printer2.ImageDownloadStartCommand;
import app.printer2.InformationCommand;
import app.printer2.LightCorrectCommand;
import app.printer3.Dimensions;
import app.printer3.HeadCompensation;
import app.printer3.InstaxInfo;

import util.ChecksumUtil;
import device.protocol.CommandId;
import device.protocol.InfoCategory;
import device.protocol.ModuleVendor;
import device.protocol.PictureOp2Flag;
import device.protocol.PictureOpFlag;
import device.protocol.ResponseCode;
import printer.response.BatteryInfo;
import printer.response.ResponseParser;
import task.TaskHost;
import app.head.PrinterHeadInfo;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import app.strings.StringUtils;

import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import camera.CameraStateUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Each instance handles one job and keeps all of its progress in public fields. The host calls
 * onStart to begin and then feeds replies, timeouts and connection loss into the matching
 * callbacks.
 */
public final class InstaxPrintTask extends BaseTask {
    /**
     * Assigned from sourceData only in sendImageInfo, and read by the block-sending branch, so it
     * stays null until that method has run.
     */
    public byte[] imageData;
    /**
     * Bytes per image block, read as a big-endian int from the first four body bytes of the
     * download-start reply; every data block is padded to this length.
     */
    public int blockSize;
    /**
     * Count of blocks already handed to send; block n covers bytes n*blockSize up to
     * (n+1)*blockSize-1 of imageData.
     */
    public int blockIndex;
    /**
     * Set by cancel and read near the top of runStateMachine; it is never cleared, so every later
     * run that is not already aborted takes the cancel path.
     */
    public boolean cancelled;
    // Set when the printer confirms a cancel (or the task cancels before the download); the next
    // runStateMachine finishes the task as CANCELLED.
    public boolean aborted;
    /**
     * Head data kept by onResponse from a successful PrinterHeadInfo reply and read by the
     * correction branch; while it is null, no correction command is sent.
     */
    public PrinterHeadInfo lastResponse;
    public final byte[] sourceData;
    /**
     * Compared with 2 in the LUT capability check and passed through CameraStateUtils.ordinal in
     * sendImageInfo to choose the LUT flag.
     */
    public final int lutOption;
    /**
     * Fixed at 1 by the constructor, so the density capability check never needs
     * printOption2Support.
     */
    public final int densityOption;
    public final InstaxInfo instaxInfo;
    /**
     * Its width and height are compared with instaxInfo.minClientVersion and minClientRevision in
     * the first capability branch.
     */
    public final Dimensions instaxClientInfo;
    public final boolean fastMode;
    public final ProgressTaskCallback listener;
    /**
     * Raw step value; runStateMachine dispatches on CameraStateUtils.ordinal(state). The values 14
     * and 15 are the ones written by the failure paths in onFailure and advanceOrFail.
     */
    public int state;

    /**
     * state starts at 9 in fastMode and at 1 otherwise, and onStart writes the same choice again,
     * so both agree on where the job begins.
     */
    public InstaxPrintTask(byte[] sourceData, int lutOption, InstaxInfo instaxInfo, Dimensions instaxClientInfo, boolean fastMode, ProgressTaskCallback listener, InstaxPrinter printer) {
        super(6, printer);
        this.sourceData = sourceData;
        this.lutOption = lutOption;
        this.densityOption = 1;
        this.instaxInfo = instaxInfo;
        this.instaxClientInfo = instaxClientInfo;
        this.fastMode = fastMode;
        this.listener = listener;
        this.state = fastMode ? 9 : 1;
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void onFailure(PrinterStatus error, ResponseCode responseCode, String message) {
        // A printer reporting that it is already printing gets its own listener callback and state
        // 15, while every other failure goes to state 14; super.onFailure is called afterwards in
        // both cases.
        if (responseCode != null && responseCode == ResponseCode.NOW_PRINTING_ERROR) {
            this.listener.onProcessingErrorOccured();
            this.state = 15;
        } else {
            this.state = 14;
        }
        super.onFailure(error, responseCode, message);
    }

    @Override
    public final void onConnectionLost() {
        // Records the failure first and then runs the machine, so the failure state is acted on at
        // once rather than after another reply.
        this.onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        this.runStateMachine();
    }

    @Override
    public final void onTimeout() {
        // Same order as onConnectionLost: mark the failure, then let runStateMachine act on it.
        this.onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        this.runStateMachine();
    }

    @Override
    public final void onResponse(byte[] packet) {
        // Every path through the decoding ends in runStateMachine. Checked IOExceptions from
        // DataInputStream are rethrown unchecked through sneakyThrow.
        try {
            PrinterStatus ok = PrinterStatus.OK;
            CommandId unknownCommand = CommandId.UNKNOWN;
            ResponseCode responseCode = ResponseCode.UNKNOWN;
            PrinterStatus invalidResponse = PrinterStatus.INVALID_RESPONSE;
            PrinterStatus checksumStatus = PrinterStatus.INVALID_CHECKSUM;
            // Default message kept for the per-command re-parse below, used when its checksum test
            // fails.
            String message = "Checksum validation failed";
            String headerMessage;
            PrinterStatus headerStatus;
            // The byte sum of a valid packet, checksum included, ends in 0xFF
            if (packet.length < 8) {
                headerStatus = invalidResponse;
                headerMessage = "Response packet size should be >= 8";
            } else if ((ChecksumUtil.sum(packet) & 0xff) != 255) {
                headerStatus = checksumStatus;
                headerMessage = "Checksum validation failed";
            } else {
                headerStatus = ok;
                headerMessage = null;
            }
            PrinterStatus instaxError = PrinterStatus.INSTAX_ERROR;
            CommandId commandId;
            ResponseCode headerCode;
            if (headerStatus == ok) {
                // Reads the frame front to back. DataInputStream is big-endian, so a length of
                // 0x00 0x0C gives 12, which leaves four body bytes after the seven header bytes.
                DataInputStream ds = new DataInputStream(new ByteArrayInputStream(packet));
                // The signature is consumed only to reach the length field.
                byte[] signature = new byte[2];
                ds.read(signature, 0, 2);
                new String(signature, Charsets.UTF_8);
                int length = ds.readUnsignedShort();
                int service = ds.readUnsignedByte();
                int command = ds.readUnsignedByte();
                // The service and command pair must map to a known CommandId; otherwise the reply
                // fails as INVALID_RESPONSE with both numbers in the message.
                commandId = decodeCommandId(service, command);
                if (commandId == unknownCommand) {
                    headerMessage = "Unknown service id " + service + " " + command;
                    headerStatus = invalidResponse;
                }
                if (headerStatus == ok) {
                    // ResultCodeMapper turns the result byte into a ResponseCode, and anything
                    // other than OK becomes INSTAX_ERROR carrying that code into onFailure.
                    headerCode = ResultCodeMapper.toResponseCode(ds.readUnsignedByte());
                    if (headerCode != ResponseCode.OK) {
                        headerMessage = "Instax result code not ok " + headerCode;
                        headerStatus = instaxError;
                    }
                    // The body is skipped here; branches that need it parse the packet again
                    // themselves.
                    if (length > 8) {
                        int bodySize = length - 8;
                        ds.read(new byte[bodySize], 0, bodySize);
                    }
                    // Consumes the checksum byte, which the byte-sum test above has already
                    // verified.
                    ds.readByte();
                } else {
                    headerCode = responseCode;
                }
            } else {
                commandId = unknownCommand;
                headerCode = responseCode;
            }
            // Cases are CommandId ordinal positions. A successful branch sets state for the next
            // step, a bad sub-result goes through onFailure instead, and commands not listed leave
            // state unchanged.
            if (headerStatus == ok) {
                switch (commandId.ordinal()) {
                    case 3: {
                        // Info reply: ResponseParser decodes it against instaxInfo and reports
                        // which InfoCategory it carries, so the battery and function checks share
                        // this case.
                        ResponseParser info = new ResponseParser(packet, instaxInfo);
                        if ((PrinterStatus) info.status == ok) {
                            InfoCategory category = info.category;
                            if (category == InfoCategory.BATTERY_INFO) {
                                BatteryInfo battery = info.batteryInfo;
                                // Only the low three bits count: a level of 1, 2 or 3 lets the job
                                // continue to state 5, and 0 or 4 to 7 fails with LOW_POWER_ERROR.
                                // For example, 0x0A gives 2 and continues, while 0x0C gives 4 and
                                // fails.
                                int level = battery.state & 7;
                                if ((level != 0 && (level == 1 || level == 2 || level == 3) ? 1 : 0) != 0) {
                                    this.state = 5;
                                } else {
                                    this.onFailure(instaxError, ResponseCode.LOW_POWER_ERROR, null);
                                }
                            } else if (category == InfoCategory.PRINTER_FUNCTION_INFO) {
                                app.printer3.PrinterStatus functionInfo = info.printerStatus;
                                // getPrinterStatus(false) condenses the function info into one
                                // ResponseCode. Only OK continues, to state 10 in fastMode or
                                // state 7 otherwise; any other code becomes the failure reason.
                                ResponseCode functionCode = functionInfo.getPrinterStatus(false);
                                if (functionCode == ResponseCode.OK) {
                                    this.state = fastMode ? 10 : 7;
                                } else {
                                    this.onFailure(instaxError, functionCode, null);
                                }
                            }
                        } else {
                            this.onFailure(instaxError, (ResponseCode) info.responseCode, info.errorMessage);
                        }
                        break;
                    }
                    case 40: {
                        // Head correction reply: a good one is stored in lastResponse for the
                        // correction branch of runStateMachine, and a bad one fails with the
                        // parser's code and message.
                        PrinterHeadInfo headInfo = new PrinterHeadInfo(packet);
                        if ((PrinterStatus) headInfo.status == ok) {
                            this.lastResponse = headInfo;
                            this.state = 8;
                        } else {
                            this.onFailure(instaxError, (ResponseCode) headInfo.responseCode, headInfo.message);
                        }
                        break;
                    }
                    // These two replies carry nothing to check and only pick the next state.
                    case 41:
                        this.state = 10;
                        break;
                    case 8:
                        this.state = 1;
                        break;
                    // Download-start reply: the packet is parsed a second time to extract its
                    // body, because the header pass above skipped it.
                    case 9: {
                        PrinterStatus status = checksumStatus;
                        if (packet.length < 8) {
                            message = "Response packet size should be >= 8";
                            status = invalidResponse;
                        } else if ((ChecksumUtil.sum(packet) & 0xff) == 255) {
                            status = ok;
                            message = null;
                        }
                        PrinterStatus payloadStatus = invalidResponse;
                        byte[] payload;
                        if (status == ok) {
                            DataInputStream ds = new DataInputStream(new ByteArrayInputStream(packet));
                            byte[] signature = new byte[2];
                            ds.read(signature, 0, 2);
                            new String(signature, Charsets.UTF_8);
                            int length = ds.readUnsignedShort();
                            int service = ds.readUnsignedByte();
                            int command = ds.readUnsignedByte();
                            if (decodeCommandId(service, command) == unknownCommand) {
                                message = "Unknown service id " + service + " " + command;
                            } else {
                                payloadStatus = status;
                            }
                            if (payloadStatus == ok) {
                                responseCode = ResultCodeMapper.toResponseCode(ds.readUnsignedByte());
                                if (responseCode != ResponseCode.OK) {
                                    message = "Instax result code not ok " + responseCode;
                                    payloadStatus = instaxError;
                                }
                                if (length > 8) {
                                    int bodySize = length - 8;
                                    payload = new byte[bodySize];
                                    ds.read(payload, 0, bodySize);
                                } else {
                                    payload = null;
                                }
                                ds.readByte();
                            } else {
                                payload = null;
                            }
                        } else {
                            payloadStatus = status;
                            payload = null;
                        }
                        Integer blockSizeValue;
                        if (payloadStatus == ok) {
                            // The block size is the first four body bytes as a big-endian int; a
                            // body starting 00 00 02 00 gives 512.
                            blockSizeValue = new DataInputStream(new ByteArrayInputStream(payload)).readInt();
                        } else {
                            blockSizeValue = null;
                        }
                        if (payloadStatus == ok && blockSizeValue != null) {
                            // With a usable size the job moves to state 11; otherwise the status,
                            // result code and message gathered by this parse go to onFailure.
                            int size = this.blockSize = blockSizeValue;
                            int blockCount = this.imageData.length / size;
                            this.state = 11;
                            break;
                        }
                        this.onFailure(instaxError, responseCode, message);
                        break;
                    }
                    // Same second parse as the download-start case, except that the int read from
                    // the body is not kept; a good reply moves to state 11.
                    case 10: {
                        PrinterStatus status = checksumStatus;
                        if (packet.length < 8) {
                            message = "Response packet size should be >= 8";
                            status = invalidResponse;
                        } else if ((ChecksumUtil.sum(packet) & 0xff) == 255) {
                            status = ok;
                            message = null;
                        }
                        PrinterStatus payloadStatus = invalidResponse;
                        byte[] payload;
                        if (status == ok) {
                            DataInputStream ds = new DataInputStream(new ByteArrayInputStream(packet));
                            byte[] signature = new byte[2];
                            ds.read(signature, 0, 2);
                            new String(signature, Charsets.UTF_8);
                            int length = ds.readUnsignedShort();
                            int service = ds.readUnsignedByte();
                            int command = ds.readUnsignedByte();
                            if (decodeCommandId(service, command) == unknownCommand) {
                                message = "Unknown service id " + service + " " + command;
                            } else {
                                payloadStatus = status;
                            }
                            if (payloadStatus == ok) {
                                responseCode = ResultCodeMapper.toResponseCode(ds.readUnsignedByte());
                                if (responseCode != ResponseCode.OK) {
                                    message = "Instax result code not ok " + responseCode;
                                    payloadStatus = instaxError;
                                }
                                if (length > 8) {
                                    int bodySize = length - 8;
                                    payload = new byte[bodySize];
                                    ds.read(payload, 0, bodySize);
                                } else {
                                    payload = null;
                                }
                                ds.readByte();
                            } else {
                                payload = null;
                            }
                        } else {
                            payloadStatus = status;
                            payload = null;
                        }
                        if (payloadStatus == ok) {
                            new DataInputStream(new ByteArrayInputStream(payload)).readInt();
                        }
                        if (payloadStatus == ok) {
                            this.state = 11;
                            break;
                        }
                        this.onFailure(instaxError, responseCode, message);
                        break;
                    }
                    case 11:
                        // Moves to 14, the same state value that the failure paths use.
                        this.state = 14;
                        break;
                    case 12:
                        this.aborted = true;
                        break;
                    default:
                        break;
                }
            } else {
                // Header problems are reported with headerCode, which stays the UNKNOWN code
                // unless the result byte itself was the problem.
                this.onFailure(instaxError, headerCode, headerMessage);
            }
            // Runs after every branch, failures included, so the state or aborted flag just set is
            // acted on in this same call.
            this.runStateMachine();
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw here exists only to satisfy the
            // compiler's flow check.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps a service byte and a command byte to a CommandId; for example, service 16 with command
     * 1 gives PRINT_IMAGE_DOWNLOAD_DATA. An unknown command inside a known service breaks out to
     * the same UNKNOWN result as an unknown service, and onResponse rejects UNKNOWN.
     */
    private static CommandId decodeCommandId(int service, int command) {
        switch (service) {
            case 0:
                switch (command) {
                    case 0:
                        return CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO;
                    case 1:
                        return CommandId.DEVICE_INFO_SERVICE;
                    case 2:
                        return CommandId.SUPPORT_FUNCTION_INFO;
                    case 16:
                        return CommandId.IDENTIFY_INFORMATION;
                }
                break;
            case 1:
                switch (command) {
                    case 0:
                        return CommandId.SHUT_DOWN;
                    case 1:
                        return CommandId.RESET;
                    case 2:
                        return CommandId.AUTO_SLEEP_SETTINGS;
                    case 3:
                        return CommandId.BLE_CONNECT;
                }
                break;
            case 16:
                switch (command) {
                    case 0:
                        return CommandId.PRINT_IMAGE_DOWNLOAD_START;
                    case 1:
                        return CommandId.PRINT_IMAGE_DOWNLOAD_DATA;
                    case 2:
                        return CommandId.PRINT_IMAGE_DOWNLOAD_END;
                    case 3:
                        return CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL;
                    case 128:
                        return CommandId.PRINT_IMAGE;
                    case 129:
                        return CommandId.REJECT_FILM_COVER;
                }
                break;
            case 32:
                switch (command) {
                    case 0:
                        return CommandId.FW_DOWNLOAD_START;
                    case 1:
                        return CommandId.FW_DOWNLOAD_DATA;
                    case 2:
                        return CommandId.FW_DOWNLOAD_END;
                    case 3:
                        return CommandId.FW_UPGRADE_EXIT;
                    case 16:
                        return CommandId.FW_PROGRAM_INFO;
                    case 128:
                        return CommandId.FW_DATA_BACKUP;
                    case 129:
                        return CommandId.FW_UPDATE_REQUEST;
                    case 176:
                        return CommandId.BT_FW_DATA_BACKUP;
                    case 177:
                        return CommandId.BT_FW_UPDATE_REQUEST;
                    case 160:
                        return CommandId.BT_FW_DOWNLOAD_START;
                    case 161:
                        return CommandId.BT_FW_DOWNLOAD_DATA;
                    case 162:
                        return CommandId.BT_FW_DOWNLOAD_END;
                    case 166:
                        return CommandId.BT_FW_UPGRADE_EXIT;
                    case 167:
                        return CommandId.BT_FW_DOWNLOAD_END_INFO;
                    case 168:
                        return CommandId.BT_FW_PROGRAM_INFO;
                    case 169:
                        return CommandId.BT_FW_PROGRAM_EXIT;
                }
                break;
            case 48:
                switch (command) {
                    case 0:
                        return CommandId.XYZ_AXIS_INFO;
                    case 1:
                        return CommandId.LED_PATTERN_SETTINGS;
                    case 2:
                        return CommandId.AXIS_ACTION_SETTINGS;
                    case 3:
                        return CommandId.LED_PATTERN_SETTINGS_DOUBLE;
                    case 4:
                        return CommandId.POWER_ONOFF_LED_SETTING;
                    case 6:
                        return CommandId.AR_LED_VIBRARTION_SETTING;
                    case 8:
                        return CommandId.FUNCTION_BUTTON_SETTING;
                    case 16:
                        return CommandId.ADDITIONAL_PRINTER_INFO;
                    case 32:
                        return CommandId.PRINTER_PARAMETER_RW;
                    case 128:
                        return CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO;
                    case 129:
                        return CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS;
                }
                break;
            case 128:
                switch (command) {
                    case 0:
                        return CommandId.CAMERA_SETTINGS;
                    case 1:
                        return CommandId.CAMERA_SETTINGS_GET;
                    case 16:
                        return CommandId.ADDITIONAL_CAMERA_INFO;
                    case 17:
                        return CommandId.PARAMETER_RW;
                    case 18:
                        return CommandId.TIME_SETTING;
                }
                break;
            case 129:
                switch (command) {
                    case 0:
                        return CommandId.URL_UPLOAD_INFO;
                    case 1:
                        return CommandId.URL_PICTURE_UPLOAD_START;
                    case 2:
                        return CommandId.URL_PICTURE_UPLOAD;
                    case 3:
                        return CommandId.URL_PICTURE_UPLOAD_END;
                    case 4:
                        return CommandId.URL_AUDIO_UPLOAD_START;
                    case 5:
                        return CommandId.URL_AUDIO_UPLOAD;
                    case 6:
                        return CommandId.URL_AUDIO_UPLOAD_END;
                    case 7:
                        return CommandId.URL_UPLOAD_ADDRESS;
                    case 8:
                        return CommandId.URL_UPLOAD_DATA_COMPLETE;
                }
                break;
            case 130:
                switch (command) {
                    case 0:
                        return CommandId.LIVE_VIEW_START;
                    case 1:
                        return CommandId.LIVE_VIEW_RECEIVE;
                    case 2:
                        return CommandId.LIVE_VIEW_STOP;
                    case 16:
                        return CommandId.LIVE_VIEW_TAKE_PICTURE;
                    case 48:
                        return CommandId.POST_VIEW_PRINT;
                    case 32:
                        return CommandId.POST_VIEW_UPLOAD_START;
                    case 33:
                        return CommandId.POST_VIEW_UPLOAD;
                    case 34:
                        return CommandId.POST_VIEW_UPLOAD_END;
                }
                break;
            case 131:
                switch (command) {
                    case 0:
                        return CommandId.FRAME_PICTURE_DOWNLOAD_START;
                    case 1:
                        return CommandId.FRAME_PICTURE_DOWNLOAD;
                    case 2:
                        return CommandId.FRAME_PICTURE_DOWNLOAD_END;
                    case 3:
                        return CommandId.FRAME_PICTURE_NAME_SETTING;
                    case 4:
                        return CommandId.FRAME_PICTURE_NAME_GET;
                }
                break;
            case 132:
                switch (command) {
                    case 0:
                        return CommandId.CAMERA_LOG_SUBTOTAL_START;
                    case 1:
                        return CommandId.CAMERA_LOG_SUBTOTAL_DATA;
                    case 2:
                        return CommandId.CAMERA_LOG_SUBTOTAL_CLEAR;
                    case 3:
                        return CommandId.CAMERA_LOG_DATE_START;
                    case 4:
                        return CommandId.CAMERA_LOG_DATE_DATA;
                    case 5:
                        return CommandId.CAMERA_LOG_DATE_CLEAR;
                    case 6:
                        return CommandId.CAMERA_LOG_FILTER_START;
                    case 7:
                        return CommandId.CAMERA_LOG_FILTER_DATA;
                    case 8:
                        return CommandId.CAMERA_LOG_FILTER_CLEAR;
                    case 9:
                        return CommandId.CAMERA_LOG_RECORD_DATE_START;
                    case 10:
                        return CommandId.CAMERA_LOG_RECORD_DATE_DATA;
                    case 11:
                        return CommandId.CAMERA_LOG_RECORD_DATE_CLEAR;
                }
                break;
            case 133:
                if (command == 1) {
                    return CommandId.EXECUTE_CAMERA_COMMAND;
                }
                break;
            case 134:
                switch (command) {
                    case 0:
                        return CommandId.SOUND_PLAY_STATUS;
                    case 1:
                        return CommandId.SOUND_DOWNLOAD_START;
                    case 2:
                        return CommandId.SOUND_DOWNLOAD;
                    case 3:
                        return CommandId.SOUND_DOWNLOAD_END;
                    case 4:
                        return CommandId.SOUND_DOWNLOAD_CANCEL;
                    case 5:
                        return CommandId.SOUND_PLAY_START;
                    case 6:
                        return CommandId.SOUND_PLAY_STOP;
                }
                break;
            case 135:
                switch (command) {
                    case 0:
                        return CommandId.IMAGE_MANUAL_UPLOAD_INFO;
                    case 1:
                        return CommandId.IMAGE_MANUAL_UPLOAD_START;
                    case 2:
                        return CommandId.IMAGE_MANUAL_UPLOAD_DATA;
                    case 3:
                        return CommandId.IMAGE_MANUAL_UPLOAD_END;
                    case 4:
                        return CommandId.IMAGE_MANUAL_UPLOAD_CANCEL;
                }
                break;
            case 136:
                switch (command) {
                    case 0:
                        return CommandId.IMAGE_AUTO_UPLOAD_INFO;
                    case 1:
                        return CommandId.IMAGE_AUTO_UPLOAD_START;
                    case 2:
                        return CommandId.IMAGE_AUTO_UPLOAD_DATA;
                    case 3:
                        return CommandId.IMAGE_AUTO_UPLOAD_END;
                    case 4:
                        return CommandId.IMAGE_AUTO_UPLOAD_CANCEL;
                    case 5:
                        return CommandId.IMAGE_AUTO_UPLOAD_COMPLETE;
                }
                break;
            case 137:
                switch (command) {
                    case 0:
                        return CommandId.INTERVEL_RECORD_STATUS;
                    case 1:
                        return CommandId.INTERVEL_RECORD_START;
                    case 2:
                        return CommandId.INTERVEL_RECORD_STOP;
                }
                break;
            default:
                break;
        }
        return CommandId.UNKNOWN;
    }

    @Override
    public final void onStart() {
        super.onStart();

        this.state = this.fastMode ? 9 : 1;

        this.listener.onTaskStarted(this);

        this.runStateMachine();
    }

    /**
     * Handles one step per call. Local checks set the next state through advanceOrFail, which
     * calls back here, while branches that send a command return and wait for onResponse to
     * resume. The aborted and cancelled checks come first, so a cancel wins over any pending step.
     */
    public final void runStateMachine() {
        boolean aborted = this.aborted;
        TaskHost executor = this.host;
        // Once aborted, the task ends as CANCELLED with no response code, whatever state holds.
        if (aborted) {
            ((BasePrinter) executor).finishTask(PrinterStatus.CANCELLED, null);
            return;
        }
        if (this.cancelled) {
            // Inside the window compared against 10 and 13, the printer is asked to cancel the
            // download and the task waits for its reply. Outside it, the task aborts locally and
            // the recursive call finishes it at once.
            if (CameraStateUtils.compare(this.state, 10) >= 0 && CameraStateUtils.compare(this.state, 13) < 0) {
                ((BasePrinter) executor).send(new BasePacket(CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL));
            } else {
                this.aborted = true;
                this.runStateMachine();
            }
            return;
        }
        // Branch numbers are the index CameraStateUtils.ordinal derives from state, not the state
        // values themselves.
        int stateIndex = CameraStateUtils.ordinal(this.state);
        PrinterStatus result = PrinterStatus.NOT_SUPPORTED;
        PrinterStatus ok = PrinterStatus.OK;
        ProgressTaskCallback listener = this.listener;
        InstaxInfo instaxInfo = this.instaxInfo;
        switch (stateIndex) {
            case 0: {
                Dimensions instaxClientInfo = this.instaxClientInfo;
                // Support depends on the task type index. Some types need both a capability flag
                // from instaxInfo and a model number from a fixed list, one checks bit 0x10 of
                // supportFunc, and any type not listed is supported.
                int taskIndex = CameraStateUtils.ordinal(this.taskType);
                boolean supported;
                switch (taskIndex) {
                    case 5:
                    case 6:
                        if (!instaxInfo.isPrintFunctionAvailable()) {
                            AppLog.log("NOT_SUPPORTED ERROR " + instaxInfo.isPrintFunctionAvailable());
                            supported = false;
                        } else {
                            supported = "HM1".equals(instaxInfo.modelNumber)
                                    || "SP-4".equals(instaxInfo.modelNumber)
                                    || "BO-22".equals(instaxInfo.modelNumber)
                                    || "FI019".equals(instaxInfo.modelNumber)
                                    || "FI023".equals(instaxInfo.modelNumber)
                                    || "FI017".equals(instaxInfo.modelNumber)
                                    || "FI033".equals(instaxInfo.modelNumber);
                        }
                        break;
                    case 7:
                        if (!instaxInfo.isLiveViewAvailable()) {
                            AppLog.log("NOT_SUPPORTED ERROR  " + instaxInfo.isLiveViewAvailable());
                            supported = false;
                        } else {
                            supported = "HM1".equals(instaxInfo.modelNumber)
                                    || "FI019".equals(instaxInfo.modelNumber)
                                    || "FI026".equals(instaxInfo.modelNumber);
                        }
                        break;
                    case 8:
                        if (!instaxInfo.isFrameSetAvailable()) {
                            AppLog.log("NOT_SUPPORTED ERROR  " + instaxInfo.isFrameSetAvailable());
                            supported = false;
                        } else {
                            supported = "HM1".equals(instaxInfo.modelNumber);
                        }
                        break;
                    case 9:
                        if (!instaxInfo.isUrlUploadAvailable()) {
                            AppLog.log("NOT_SUPPORTED ERROR  " + instaxInfo.isUrlUploadAvailable());
                            supported = false;
                        } else {
                            supported = "HM1".equals(instaxInfo.modelNumber)
                                    || "FI019".equals(instaxInfo.modelNumber);
                        }
                        break;
                    case 13:
                        supported = "FI033".equals(instaxInfo.modelNumber);
                        break;
                    case 14: {
                        Number supportFunc = instaxInfo.supportFunc;
                        // For example, supportFunc 0x30 has bit 0x10 set and passes, while 0x20
                        // fails, as does a null value.
                        supported = supportFunc != null && (supportFunc.byteValue() & 0x10L) >= 1L;
                        break;
                    }
                    case 24:
                        if (!instaxInfo.isLiveViewAvailable()) {
                            AppLog.log("NOT_SUPPORTED ERROR  " + instaxInfo.isLiveViewAvailable());
                            supported = false;
                        } else {
                            supported = "FI026".equals(instaxInfo.modelNumber);
                        }
                        break;
                    default:
                        supported = true;
                        break;
                }
                PrinterStatus status = supported ? ok : result;
                PrinterStatus updateRequired = PrinterStatus.APP_UPDATE_REQUIRED;
                // The version gates run in order, and the first hit turns the status into
                // APP_UPDATE_REQUIRED. They trigger on any update level above zero, or on a client
                // width or height below the minimum version or revision that instaxInfo reports.
                if (status == ok && instaxInfo.appUpdateLevel > 0) {
                    status = updateRequired;
                }
                if (status == ok && instaxClientInfo.width < instaxInfo.minClientVersion) {
                    status = updateRequired;
                }
                if (status == ok && instaxInfo.sdkUpdateLevel > 0) {
                    status = updateRequired;
                }
                if (status == ok && instaxInfo.protocolUpdateLevel > 0) {
                    status = updateRequired;
                }
                if (status == ok && instaxInfo.imageUpdateLevel > 0) {
                    status = updateRequired;
                }
                if (status == ok && instaxClientInfo.height < instaxInfo.minClientRevision) {
                    status = updateRequired;
                }
                if (status == ok && instaxInfo.deviceUpdateLevel > 0) {
                    status = updateRequired;
                }
                if (status == ok) {
                    // A supported, current device must still report a manufacturer whose
                    // uppercased name contains the expected maker string; if not, result stays
                    // NOT_SUPPORTED and the mismatch is logged.
                    String maker = null;
                    String manufacturer = instaxInfo.manufacturerName;
                    if (manufacturer != null) {
                        maker = manufacturer.toUpperCase(Locale.ENGLISH);
                    }
                    if (!StringsKt.contains(maker, "FUJIFILM", false)) {
                        AppLog.log(StringUtils.appendAndBuild(new StringBuilder("NOT_SUPPORTED ERROR "), instaxInfo.manufacturerName, " FUJIFILM"));
                    } else {
                        result = status;
                    }
                } else {
                    result = status;
                }
                // On OK the job goes to state 2; otherwise the reason is recorded and the job goes
                // to state 14.
                this.advanceOrFail(result, 2);
                break;
            }
            case 1: {
                // A lutOption of 2 needs bit 0x08 of printOptionSupport, so 0x0C passes and 0x04
                // fails; any other lutOption passes.
                if (this.lutOption == 2) {
                    Number printOptions = instaxInfo.printOptionSupport;
                    if ((printOptions != null && (printOptions.byteValue() & 8L) >= 1L ? 1 : 0) != 0) {
                        result = ok;
                    }
                } else {
                    result = ok;
                }
                this.advanceOrFail(result, 3);
                break;
            }
            case 2: {
                // densityOption is fixed at 1, so the else branch always applies and this step
                // always advances to state 4.
                if (this.densityOption == 2) {
                    Number printOptions2 = instaxInfo.printOption2Support;
                    if ((printOptions2 != null && (printOptions2.byteValue() & 1L) >= 1L ? 1 : 0) != 0) {
                        result = ok;
                    }
                } else {
                    result = ok;
                }
                this.advanceOrFail(result, 4);
                break;
            }
            case 3: {
                ((BasePrinter) executor).send(new InformationCommand(InfoCategory.BATTERY_INFO));
                break;
            }
            case 4: {
                // Nothing to check here; the job goes straight to state 6.
                this.advanceOrFail(ok, 6);
                break;
            }
            case 5: {
                this.requestPrinterFunctionInfo();
                break;
            }
            case 6: {
                // Keeps only the digits of fwRevision, so a revision written as 1.03 becomes 103.
                // The light-correction query goes out only for the one named model at 103 or
                // above; every other device skips to state 10.
                Pattern pattern = Pattern.compile("[^0-9]");
                String firmwareVersion = instaxInfo.fwRevision;
                String digits = pattern.matcher(firmwareVersion).replaceAll("");
                int firmwareNumber = Integer.parseInt(digits);
                if ("SP-4".equals(instaxInfo.modelNumber) && firmwareNumber >= 103) {
                    ((BasePrinter) executor).send(new BasePacket(CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO));
                    break;
                }
                this.advanceOrFail(ok, 10);
                break;
            }
            case 7: {
                // Correction runs only for the module vendor and version matched here. Any other
                // head, or no head reply at all, skips to state 10 without sending a correction.
                PrinterHeadInfo headInfo = this.lastResponse;
                if (headInfo != null) {
                    if (headInfo.vendor == ModuleVendor.FUTABA && headInfo.moduleVersion == 1) {
                        HeadCompensation compensation = new HeadCompensation(headInfo);
                        StringBuilder builder = new StringBuilder("PrinterHeadInfo: before correction: r=");
                        short[] current = compensation.rawValues;
                        StringBuilder builder1 = builder.append(String.valueOf(current[0])).append(" g=")
                                .append(String.valueOf(current[1])).append(" b=").append(String.valueOf(current[2])).append(" tc = ");
                        // tc, taken from elapsedMonths, sets how far the gain curve is applied; it
                        // is clamped further down before use.
                        int tc = compensation.elapsedMonths;
                        AppLog.log(StringUtils.appendAndBuild(builder1, tc, ')'));
                        int[] limits = new int[3];
                        double[] offsets = compensation.scaleA;
                        // Correction only applies when every offset lies within +-0.2
                        boolean offsetsInRange = true;
                        for (int index = 0; index < 3; index++) {
                            double offset = offsets[index];
                            if (offset < -0.2 || offset > 0.2) {
                                offsetsInRange = false;
                                break;
                            }
                        }
                        // corrected is the same array as compensation.correctedValues, so the
                        // writes below and any done by applyCompensation land in what is sent.
                        // When an offset is out of range, the array goes out as HeadCompensation
                        // built it.
                        short[] corrected = compensation.correctedValues;
                        if (offsetsInRange) {
                            // With tc above zero, each channel gets the largest tc that keeps its
                            // output at or below 63 under a two-segment gain: a factor of 1 +
                            // gain*tc up to the breakpoint, then highGain per unit beyond it.
                            if (tc > 0) {
                                double[] highGains = compensation.scaleC;
                                int[] breakpoints = compensation.offsets;
                                double[] gains = compensation.scaleB;
                                for (int index = 0; index < 3; index++) {
                                    int limit;
                                    if (current[index] != 0) {
                                        double gain = gains[index];
                                        if (gain != 0.0) {
                                            if (Math.abs(gain) > 1e-10) {
                                                double inverseGain = 1.0 / gains[index];
                                                short value = current[index];
                                                // Solves (1+offset)*value*(1+gain*t) = 63 for t. For
                                                // example, value 30, offset 0.05 and gain 0.01 give
                                                // 63/31.5 = 2; minus 1 leaves 1, and times 100 gives
                                                // a limit of 100.
                                                limit = (int) ((63.0 / ((offsets[index] + 1.0) * value) - 1.0) * inverseGain);
                                            } else {
                                                // A gain this close to zero puts no bound on tc.
                                                limit = Integer.MAX_VALUE;
                                            }
                                            int breakpoint = breakpoints[index];
                                            // When the first segment's limit passes the
                                            // breakpoint, the limit is solved again on the second
                                            // segment as breakpoint + (headroom -
                                            // gain*breakpoint)/highGain.
                                            if (limit > breakpoint) {
                                                double highGain = highGains[index];
                                                if (highGain != 0.0) {
                                                    double value = current[index];
                                                    double headroom = 63.0 / ((offsets[index] + 1.0) * value) - 1.0;
                                                    double breakpointValue = breakpoint;
                                                    limit = (int) ((headroom - gains[index] * breakpointValue) * (1.0 / highGain) + breakpointValue);
                                                } else {
                                                    limit = Integer.MAX_VALUE;
                                                }
                                            }
                                        } else {
                                            limit = Integer.MAX_VALUE;
                                        }
                                    } else {
                                        // A zero channel stays zero at any tc, so it sets no
                                        // bound.
                                        limit = Integer.MAX_VALUE;
                                    }
                                    limits[index] = limit;
                                }
                                // The smallest per-channel limit caps tc, so no channel is pushed
                                // past 63.
                                int minLimit = limits[0];
                                IntIterator iterator = new IntRange(1, 2).iterator();
                                while (iterator.hasNext()) {
                                    int limit = limits[iterator.nextInt()];
                                    if (minLimit > limit) {
                                        minLimit = limit;
                                    }
                                }
                                Integer maxTc = minLimit;
                                int maxTcValue;
                                if (maxTc != null) {
                                    maxTcValue = maxTc;
                                } else {
                                    maxTcValue = 0;
                                }
                                // tc is clamped between 0 and that cap; a cap of zero or less
                                // sends the code to applyCompensation instead of the formula.
                                if (tc >= maxTcValue) {
                                    tc = maxTcValue;
                                }
                                if (tc <= 0) {
                                    tc = 0;
                                }
                                if (tc <= 0) {
                                    compensation.applyCompensation();
                                } else {
                                    // Applies the two-segment factor per channel, scales by 1 +
                                    // offset and clamps to 0..63. For example, tc 50 below
                                    // breakpoint 120 with gain 0.01, value 30 and offset 0.05
                                    // gives 1.5*30 = 45, times 1.05 = 47.25, stored as 47.
                                    for (int index = 0; index < 3; index++) {
                                        short value = current[index];
                                        if (value == 0) {
                                            corrected[index] = 0;
                                        } else {
                                            double valueD = value;
                                            int breakpoint = breakpoints[index];
                                            double gain = gains[index];
                                            double atBreakpoint = breakpoint * gain + 1.0;
                                            double scaled = atBreakpoint * valueD;
                                            if (tc < breakpoint) {
                                                scaled = (tc * gain + 1.0) * valueD;
                                            } else if (tc != breakpoint) {
                                                scaled = ((tc - breakpoint) * highGains[index] + atBreakpoint) * valueD;
                                            }
                                            corrected[index] = (short) (int) ((offsets[index] + 1.0) * scaled);
                                            // The clamp keeps every value within the 0..63 range
                                            // that the limits were computed against.
                                            if (corrected[index] < 0) {
                                                corrected[index] = 0;
                                            }
                                            if (corrected[index] > 63) {
                                                corrected[index] = 63;
                                            }
                                        }
                                    }
                                    AppLog.log("PrinterHeadInfo: after correction: r=" + String.valueOf(corrected[0]) + " g="
                                            + String.valueOf(corrected[1]) + " b=" + String.valueOf(corrected[2]) + " _tc = " + tc);
                                }
                            } else {
                                // With tc of zero or less, the formula is skipped and
                                // HeadCompensation's own applyCompensation fills the values.
                                compensation.applyCompensation();
                            }
                        }
                        ((BasePrinter) executor).send(new LightCorrectCommand(corrected[0], corrected[1], corrected[2]));
                        // Waits for the reply to the correction command before the job moves on.
                        break;
                    }
                    // The head does not match the vendor and version, so no correction is sent.
                    this.advanceOrFail(ok, 10);
                    break;
                }
                // No head reply was stored, so correction is skipped.
                this.advanceOrFail(ok, 10);
                break;
            }
            case 8: {
                ((BasePrinter) executor).send(new BleConnectRequest());
                break;
            }
            case 9: {
                // Starts the download by announcing the byte count and options; progress is
                // reported as 0 before any block goes out.
                this.sendImageInfo();
                listener.onProgress(0);
                break;
            }
            case 10: {
                int index = this.blockIndex;
                int size = this.blockSize;
                // Progress is the share of bytes already sent; for example, block 3 of size 1000
                // in a 10000-byte image gives offset 3000 and 30 percent.
                int offset = index * size;
                int offsetPercent = offset * 100;
                byte[] data = this.imageData;
                int progress = offsetPercent / data.length;
                // Once the offset reaches the image length, every block has gone, so state moves
                // to 13 and the next step runs at once.
                if (offset >= data.length) {
                    this.state = 13;
                    this.runStateMachine();
                } else {
                    // blockIndex is advanced before sending, so the next reply continues with the
                    // following block, and end is inclusive. With 10000 bytes and a size of 4096,
                    // the third block covers bytes 8192 to 9999, which is 1808 bytes.
                    int end = Math.min((this.blockIndex = index + 1) * size, data.length) - 1;
                    byte[] source = this.imageData;
                    Collection collection = (Collection) ChecksumUtil.slice(source, new IntRange(offset, end));
                    ArrayList list = new ArrayList<>(collection);
                    // The last block is padded with zeros up to the block size
                    if (list.size() < this.blockSize) {
                        while (list.size() < this.blockSize) {
                            list.add(Byte.valueOf((byte) 0));
                        }
                    }
                    // The block number sent is zero-based: the index before the increment.
                    int blockNumber = this.blockIndex - 1;
                    byte[] block = ChecksumUtil.toByteArray(list);
                    ((BasePrinter) executor).send(new ImageDataCommand(block, blockNumber));
                }
                // Capped at 100 and reported on every pass through this branch, including the one
                // that ends the upload.
                listener.onProgress(Math.min(100, progress));
                break;
            }
            case 12: {
                // Reports completion and tells the printer the download is finished; its reply
                // decides the next state.
                listener.onProgress(100);
                ((BasePrinter) executor).send(new BasePacket(CommandId.PRINT_IMAGE_DOWNLOAD_END));
                break;
            }
            case 13: {
                ((BasePrinter) executor).finishTask(this.status, this.responseCode);
                break;
            }
            default:
                break;
        }
    }

    // The function info request (its reply is checked in onResponse, case 3).
    public final void requestPrinterFunctionInfo() {
        ((BasePrinter) this.host).send(new InformationCommand(InfoCategory.PRINTER_FUNCTION_INFO));
    }

    /**
     * Copies sourceData into imageData, which the block branch depends on, and sends the
     * download-start command with the total byte count. Each option flag is set only when
     * CameraStateUtils.ordinal of its option returns 1.
     */
    public final void sendImageInfo() {
        this.imageData = this.sourceData;
        PictureOpFlag printFlags = CameraStateUtils.ordinal(this.lutOption) != 1 ? PictureOpFlag.PICINF_PICOP_NONE : PictureOpFlag.PICINF_PICOP_3DLUT;
        PictureOp2Flag printFlags2 = CameraStateUtils.ordinal(this.densityOption) != 1 ? PictureOp2Flag.PICINF_PICOP2_NONE : PictureOp2Flag.PICINF_PICOP2_DDENSTY;
        byte[] data = this.imageData;
        int length = data.length;
        ((BasePrinter) this.host).send(new ImageDownloadStartCommand(printFlags, printFlags2, length));
    }

    /**
     * Local checks choose the next state here: OK moves to nextState, and any other result is
     * stored in status and sends the job to state 14. It always re-enters runStateMachine, so a
     * chain of local checks runs as nested calls in one go.
     */
    public final void advanceOrFail(PrinterStatus result, int nextState) {
        if (result == PrinterStatus.OK) {
            this.state = nextState;
        } else {
            this.status = result;
            this.state = 14;
        }
        this.runStateMachine();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
