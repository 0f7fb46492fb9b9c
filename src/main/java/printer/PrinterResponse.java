/*
 * Parses a raw printer response packet into public fields, or holds already formatted string
 * fields in a second, display-only form; the kind field tells the two apart. The byte constructor
 * checks size and checksum, then reads a fixed big-endian layout: two header bytes, a 16-bit total
 * length, a group byte and a command byte that together pick a CommandId, a result byte, an
 * optional payload and a trailing checksum byte. A failed size, checksum or service-id check sets
 * status and errorMessage and stops parsing, so later fields keep their defaults. A non-OK result
 * code is recorded, but parsing still continues. toString renders only the parsed form, as an HTML
 * snippet with the leading bytes in hex.
 */
package printer;


import util.ChecksumUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.printer.PrinterStatus;

import app.metrics.ResultCodeMapper;

import device.protocol.ResponseCode;
import device.protocol.CommandId;

import kotlin.ranges.IntRange;


import kotlin.text.Charsets;
import app.strings.StringUtils;

public class PrinterResponse {

    /**
     * Set to 0 by the byte-array constructor and to 1 by the string constructor; toString switches
     * on it because only kind 0 holds a byte[] in data and a CommandId in service.
     */
    public final int kind;
    /**
     * In the parsed form, this is the packet's own 16-bit length field, which counts the whole
     * packet including the 8 framing bytes; it stays 0 when size or checksum validation fails.
     */
    public int length;
    public String header;
    /**
     * In the parsed form this is always a CommandId, starting as UNKNOWN; in the string form it is
     * a String.
     */
    public Object service;
    /**
     * In the parsed form this is a ResponseCode, left as UNKNOWN unless the service id was
     * recognised.
     */
    public Object resultCode;
    /**
     * In the parsed form this is a byte[] of length minus 8 bytes, and null when the length field
     * is 8 or less.
     */
    public Serializable payload;
    /**
     * The whole packet as received in the parsed form, or a String in the string form.
     */
    public final Serializable data;
    public String errorMessage;
    /**
     * Starts as OK and is overwritten by the first failing check; callers should read errorMessage
     * only when this is not OK.
     */
    public Object status;
    /**
     * Holds the boxed last byte read by the constructor; it is stored for display only and is not
     * compared with anything.
     */
    public Object checksum;

    /**
     * Any IOException from the stream reads is passed out unchecked through rethrow, so callers
     * see it although the constructor declares nothing.
     */
    public PrinterResponse(byte[] data) {
        try {
            this.kind = 0;
            this.data = data;
            this.status = PrinterStatus.OK;
            this.service = CommandId.UNKNOWN;
            this.resultCode = ResponseCode.UNKNOWN;
            // 8 bytes is the smallest packet: header 2 + length 2 + group 1 + command 1 + result 1
            // + checksum 1.
            final int length = ((byte[])this.data).length;
            if (length < 8) {
                this.status = PrinterStatus.INVALID_RESPONSE;
                this.errorMessage = "Response packet size should be >= 8";
            }
            else if ((ChecksumUtil.sum((byte[])this.data) & 0xFF) != 0xFF) {
                this.status = PrinterStatus.INVALID_CHECKSUM;
                this.errorMessage = "Checksum validation failed";
            }
            // On a size or checksum failure, header, length and payload stay unset, and service
            // and resultCode stay UNKNOWN.
            if (this.status != PrinterStatus.OK) {
                return;
            }
            final ByteArrayInputStream in = new ByteArrayInputStream((byte[])this.data);
            final DataInputStream dataInputStream = new DataInputStream(in);
            final byte[] headerBytes = new byte[2];
            // The stream is at least 8 bytes long here, so this read and the fixed-size reads that
            // follow do not run out of data.
            dataInputStream.read(headerBytes, 0, 2);
            this.header = new String(headerBytes, Charsets.UTF_8);
            // DataInputStream reads big-endian, so bytes 0x00 0x0C give a length of 12.
            this.length = dataInputStream.readUnsignedShort();
            final int unsignedByte = dataInputStream.readUnsignedByte();
            final int unsignedByte2 = dataInputStream.readUnsignedByte();
            // Map the service id pair (group, command) to a command
            switch (unsignedByte) {
                // Group 0 covers device and version information queries. Any command byte that is
                // not listed in a group falls through to UNKNOWN, and so does any group byte that
                // is not listed.
                case 0: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO; break;
                        case 1: this.service = CommandId.DEVICE_INFO_SERVICE; break;
                        case 2: this.service = CommandId.SUPPORT_FUNCTION_INFO; break;
                        case 16: this.service = CommandId.IDENTIFY_INFORMATION; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 1: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.SHUT_DOWN; break;
                        case 1: this.service = CommandId.RESET; break;
                        case 2: this.service = CommandId.AUTO_SLEEP_SETTINGS; break;
                        case 3: this.service = CommandId.BLE_CONNECT; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 16: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.PRINT_IMAGE_DOWNLOAD_START; break;
                        case 1: this.service = CommandId.PRINT_IMAGE_DOWNLOAD_DATA; break;
                        case 2: this.service = CommandId.PRINT_IMAGE_DOWNLOAD_END; break;
                        case 3: this.service = CommandId.PRINT_IMAGE_DOWNLOAD_CANCEL; break;
                        case 128: this.service = CommandId.PRINT_IMAGE; break;
                        case 129: this.service = CommandId.REJECT_FILM_COVER; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                // Group 32 mixes plain firmware commands with the 0xA0 to 0xB1 range of BT
                // firmware commands; the cases are not in numeric order, which a switch does not
                // depend on.
                case 32: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.FW_DOWNLOAD_START; break;
                        case 1: this.service = CommandId.FW_DOWNLOAD_DATA; break;
                        case 2: this.service = CommandId.FW_DOWNLOAD_END; break;
                        case 3: this.service = CommandId.FW_UPGRADE_EXIT; break;
                        case 16: this.service = CommandId.FW_PROGRAM_INFO; break;
                        case 128: this.service = CommandId.FW_DATA_BACKUP; break;
                        case 129: this.service = CommandId.FW_UPDATE_REQUEST; break;
                        case 176: this.service = CommandId.BT_FW_DATA_BACKUP; break;
                        case 177: this.service = CommandId.BT_FW_UPDATE_REQUEST; break;
                        case 160: this.service = CommandId.BT_FW_DOWNLOAD_START; break;
                        case 161: this.service = CommandId.BT_FW_DOWNLOAD_DATA; break;
                        case 162: this.service = CommandId.BT_FW_DOWNLOAD_END; break;
                        case 166: this.service = CommandId.BT_FW_UPGRADE_EXIT; break;
                        case 167: this.service = CommandId.BT_FW_DOWNLOAD_END_INFO; break;
                        case 168: this.service = CommandId.BT_FW_PROGRAM_INFO; break;
                        case 169: this.service = CommandId.BT_FW_PROGRAM_EXIT; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 48: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.XYZ_AXIS_INFO; break;
                        case 1: this.service = CommandId.LED_PATTERN_SETTINGS; break;
                        case 2: this.service = CommandId.AXIS_ACTION_SETTINGS; break;
                        case 3: this.service = CommandId.LED_PATTERN_SETTINGS_DOUBLE; break;
                        case 4: this.service = CommandId.POWER_ONOFF_LED_SETTING; break;
                        case 6: this.service = CommandId.AR_LED_VIBRARTION_SETTING; break;
                        case 8: this.service = CommandId.FUNCTION_BUTTON_SETTING; break;
                        case 16: this.service = CommandId.ADDITIONAL_PRINTER_INFO; break;
                        case 32: this.service = CommandId.PRINTER_PARAMETER_RW; break;
                        case 128: this.service = CommandId.PRINTER_HEAD_LIGHT_CORRECT_INFO; break;
                        case 129: this.service = CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 128: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.CAMERA_SETTINGS; break;
                        case 1: this.service = CommandId.CAMERA_SETTINGS_GET; break;
                        case 16: this.service = CommandId.ADDITIONAL_CAMERA_INFO; break;
                        case 17: this.service = CommandId.PARAMETER_RW; break;
                        case 18: this.service = CommandId.TIME_SETTING; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 129: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.URL_UPLOAD_INFO; break;
                        case 1: this.service = CommandId.URL_PICTURE_UPLOAD_START; break;
                        case 2: this.service = CommandId.URL_PICTURE_UPLOAD; break;
                        case 3: this.service = CommandId.URL_PICTURE_UPLOAD_END; break;
                        case 4: this.service = CommandId.URL_AUDIO_UPLOAD_START; break;
                        case 5: this.service = CommandId.URL_AUDIO_UPLOAD; break;
                        case 6: this.service = CommandId.URL_AUDIO_UPLOAD_END; break;
                        case 7: this.service = CommandId.URL_UPLOAD_ADDRESS; break;
                        case 8: this.service = CommandId.URL_UPLOAD_DATA_COMPLETE; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 130: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.LIVE_VIEW_START; break;
                        case 1: this.service = CommandId.LIVE_VIEW_RECEIVE; break;
                        case 2: this.service = CommandId.LIVE_VIEW_STOP; break;
                        case 16: this.service = CommandId.LIVE_VIEW_TAKE_PICTURE; break;
                        case 48: this.service = CommandId.POST_VIEW_PRINT; break;
                        case 32: this.service = CommandId.POST_VIEW_UPLOAD_START; break;
                        case 33: this.service = CommandId.POST_VIEW_UPLOAD; break;
                        case 34: this.service = CommandId.POST_VIEW_UPLOAD_END; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 131: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.FRAME_PICTURE_DOWNLOAD_START; break;
                        case 1: this.service = CommandId.FRAME_PICTURE_DOWNLOAD; break;
                        case 2: this.service = CommandId.FRAME_PICTURE_DOWNLOAD_END; break;
                        case 3: this.service = CommandId.FRAME_PICTURE_NAME_SETTING; break;
                        case 4: this.service = CommandId.FRAME_PICTURE_NAME_GET; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 132: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.CAMERA_LOG_SUBTOTAL_START; break;
                        case 1: this.service = CommandId.CAMERA_LOG_SUBTOTAL_DATA; break;
                        case 2: this.service = CommandId.CAMERA_LOG_SUBTOTAL_CLEAR; break;
                        case 3: this.service = CommandId.CAMERA_LOG_DATE_START; break;
                        case 4: this.service = CommandId.CAMERA_LOG_DATE_DATA; break;
                        case 5: this.service = CommandId.CAMERA_LOG_DATE_CLEAR; break;
                        case 6: this.service = CommandId.CAMERA_LOG_FILTER_START; break;
                        case 7: this.service = CommandId.CAMERA_LOG_FILTER_DATA; break;
                        case 8: this.service = CommandId.CAMERA_LOG_FILTER_CLEAR; break;
                        case 9: this.service = CommandId.CAMERA_LOG_RECORD_DATE_START; break;
                        case 10: this.service = CommandId.CAMERA_LOG_RECORD_DATE_DATA; break;
                        case 11: this.service = CommandId.CAMERA_LOG_RECORD_DATE_CLEAR; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                // Group 133 has exactly one valid command byte, 1.
                case 133: {
                    if (unsignedByte2 == 1) {
                        this.service = CommandId.EXECUTE_CAMERA_COMMAND;
                    } else {
                        this.service = CommandId.UNKNOWN;
                    }
                    break;
                }
                case 134: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.SOUND_PLAY_STATUS; break;
                        case 1: this.service = CommandId.SOUND_DOWNLOAD_START; break;
                        case 2: this.service = CommandId.SOUND_DOWNLOAD; break;
                        case 3: this.service = CommandId.SOUND_DOWNLOAD_END; break;
                        case 4: this.service = CommandId.SOUND_DOWNLOAD_CANCEL; break;
                        case 5: this.service = CommandId.SOUND_PLAY_START; break;
                        case 6: this.service = CommandId.SOUND_PLAY_STOP; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 135: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.IMAGE_MANUAL_UPLOAD_INFO; break;
                        case 1: this.service = CommandId.IMAGE_MANUAL_UPLOAD_START; break;
                        case 2: this.service = CommandId.IMAGE_MANUAL_UPLOAD_DATA; break;
                        case 3: this.service = CommandId.IMAGE_MANUAL_UPLOAD_END; break;
                        case 4: this.service = CommandId.IMAGE_MANUAL_UPLOAD_CANCEL; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 136: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.IMAGE_AUTO_UPLOAD_INFO; break;
                        case 1: this.service = CommandId.IMAGE_AUTO_UPLOAD_START; break;
                        case 2: this.service = CommandId.IMAGE_AUTO_UPLOAD_DATA; break;
                        case 3: this.service = CommandId.IMAGE_AUTO_UPLOAD_END; break;
                        case 4: this.service = CommandId.IMAGE_AUTO_UPLOAD_CANCEL; break;
                        case 5: this.service = CommandId.IMAGE_AUTO_UPLOAD_COMPLETE; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                case 137: {
                    switch (unsignedByte2) {
                        case 0: this.service = CommandId.INTERVEL_RECORD_STATUS; break;
                        case 1: this.service = CommandId.INTERVEL_RECORD_START; break;
                        case 2: this.service = CommandId.INTERVEL_RECORD_STOP; break;
                        default: this.service = CommandId.UNKNOWN; break;
                    }
                    break;
                }
                default: {
                    this.service = CommandId.UNKNOWN;
                    break;
                }
            }
            // An unrecognised group and command pair makes the packet invalid, so the result byte
            // is never read and resultCode stays UNKNOWN.
            if (this.service == CommandId.UNKNOWN) {
                this.status = PrinterStatus.INVALID_RESPONSE;
                this.errorMessage = "Unknown service id " + unsignedByte + " " + unsignedByte2;
            }
            if (this.status != PrinterStatus.OK) {
                return;
            }
            // This is the byte at offset 6, mapped through ResultCodeMapper.
            final ResponseCode code = ResultCodeMapper.toResponseCode(dataInputStream.readUnsignedByte());
            this.resultCode = code;
            // A non-OK code marks the response as a device error, but it does not return; the
            // payload and checksum are still read, so they remain available for inspection.
            if (code != ResponseCode.OK) {
                this.status = PrinterStatus.INSTAX_ERROR;
                this.errorMessage = "Instax result code not ok " + code;
            }
            // Worked example: a length field of 12 gives a 4-byte payload at offsets 7 to 10, with
            // the checksum at offset 11.
            if (this.length > 8) {
                final int payloadSize = this.length - 8;
                this.payload = new byte[payloadSize];
                // read copies only what is left in the array; if the length field claims more than
                // the packet holds, the payload is short and readByte below reaches the end of the
                // stream and throws EOFException.
                dataInputStream.read((byte[])this.payload, 0, payloadSize);
            }
            this.checksum = dataInputStream.readByte();
        } catch (Throwable thrown) {
            // Written as a throw so the compiler treats this path as ending abruptly, which keeps
            // the final fields definitely assigned on every normal exit.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the display-only form (kind 1) from ready-made strings with no parsing or validation;
     * toString falls back to Object.toString for it.
     */
    public PrinterResponse(String errorMessage, String header, String status, String service, String checksum,
            String resultCode, String payload, String data, int length) {
        this.kind = 1;
        this.errorMessage = errorMessage;
        this.header = header;
        this.status = status;
        this.service = service;
        this.checksum = checksum;
        this.resultCode = resultCode;
        this.payload = payload;
        this.data = data;
        this.length = length;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                final byte[] array = (byte[])this.data;
                // IntRange is inclusive, so at most 31 bytes (indices 0 to 30) are shown; an
                // 8-byte packet shows indices 0 to 7.
                final int lastIndex = Math.min(30, array.length - 1);
                final List bytes = ChecksumUtil.slice(array, new IntRange(0, lastIndex));
                final StringBuilder sb = new StringBuilder("[");
                for (final Object item : bytes) {
                    // %02X applied to a Byte prints negative values as unsigned, so -1 becomes FF;
                    // each entry gets a trailing comma.
                    final String format = String.format("%02X,", Arrays.copyOf(new Object[] { ((Number) item).byteValue() }, 1));
                    sb.append(format);
                }
                sb.append("]");
                // The replace removes the comma after the last byte, so "[41,42,]" becomes
                // "[41,42]". The cast to CommandId holds for kind 0 because the byte constructor
                // always assigns one.
                return "<div style='color:blue'><b>RESPONSE: " + ((CommandId) this.service).name() + "</b><br/>" + StringUtils.replace(sb.toString(), ",]", "]") + "</div><br/><br/>";
            }
            default:
                return super.toString();
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown unchanged. At the
        // call site T is inferred as RuntimeException, so no throws clause is required there.
        throw (T) thrown;
    }
}
