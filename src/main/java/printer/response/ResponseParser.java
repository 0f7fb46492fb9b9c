package printer.response;

import java.util.Arrays;

import app.metrics.ResultCodeMapper;
import app.printer.PrinterStatus;
import app.printer3.InstaxInfo;
import device.protocol.InfoCategory;
import device.protocol.ProcessStatus;
import device.protocol.ResponseCode;
import kotlin.collections.ArraysKt;

/**
 * Parses one reply frame from the printer (written from its callers; the SDK's own parser was not
 * in the first commit, so the payload layouts below are this project's own).
 *
 * Reply frame: 2 header bytes (not checked; a printer answers "aB" = 0x61 0x42), 2-byte big-endian
 * total length (whole frame, checksum included), service id, sub id, result byte
 * (ResponseCode.code), payload, 1 checksum byte making (sum of all bytes) & 0xFF == 0xFF.
 *
 * Payloads (all integers big-endian, unsigned):
 * - SUPPORT_FUNCTION_INFO (0x00 0x02), the reply to InformationCommand(InfoCategory): first byte
 *   the InfoCategory code asked for, then by category:
 *   IMAGE_SUPPORT_INFO (0x00):    u16 width, u16 height, u8 printOptionSupport, u8 printOption2Support
 *                                 (written into the InstaxInfo given)
 *   BATTERY_INFO (0x01):          u8 state (1..3 = enough power, 0 = none/low), u8 level (percent)
 *   PRINTER_FUNCTION_INFO (0x02): u8 film left (-> PrinterStatus.errorCount), u8 battery state
 *                                 (-> batteryLevel, 1..3 = enough power), u8 flags (bit0 flagC,
 *                                 bit1 flagD = cover open, bit2 flagE = busy printing, bit3 flagF =
 *                                 job state below is valid), u8 job state (ProcessStatus ordinal),
 *                                 u32 error bits (-> errorBits, see PrinterStatus.getHardwareError)
 *   PRINT_HISTORY_INFO (0x03):    u32 total print count (-> PrinterStatus.statusBitsI)
 * - SUPPORT_FUNCTION_AND_VERSION_INFO (0x00 0x00), read by InstaxInfoTask: u8 supportFunc, then u8
 *   each: deviceInfo, supportImgInfo, batteryInfo, printerFuncInfo, printerHistoryInfo,
 *   cameraFuncInfo, cameraHistoryInfo versions.
 * - DEVICE_INFO_SERVICE (0x00 0x01), read by InstaxInfoTask: u8 DeviceInfoField code, then the
 *   value as UTF-8 text (rest of the payload).
 * - PRINTER_HEAD_LIGHT_CORRECT_INFO (0x30 0x80), read by app.head.PrinterHeadInfo: u8 vendor
 *   (ModuleVendor ordinal), u8 module version, u16 first, second, third channel, u16 year, u8 month.
 * - PRINT_IMAGE_DOWNLOAD_START (0x10 0x00): u32 block size; PRINT_IMAGE_DOWNLOAD_DATA (0x10 0x01):
 *   u32 (block number); other replies: no payload.
 */
public final class ResponseParser {
    public PrinterStatus status = PrinterStatus.OK;
    public ResponseCode responseCode = ResponseCode.UNKNOWN;
    public String errorMessage;
    /** The bytes between the result byte and the checksum; null when the frame is not valid. */
    public byte[] payload;
    public InfoCategory category;
    public app.printer3.PrinterStatus printerStatus;
    public BatteryInfo batteryInfo;

    public ResponseParser(byte[] packet, InstaxInfo instaxInfo) {
        if (packet.length < 8) {
            fail(PrinterStatus.INVALID_RESPONSE, "Response packet size should be >= 8");
            return;
        }
        if ((ArraysKt.sum(packet) & 0xFF) != 0xFF) {
            fail(PrinterStatus.INVALID_CHECKSUM, "Checksum validation failed");
            return;
        }
        responseCode = ResultCodeMapper.toResponseCode(packet[6] & 0xFF);
        if (responseCode != ResponseCode.OK) {
            fail(PrinterStatus.INSTAX_ERROR, "Instax result code not ok " + responseCode);
            return;
        }
        payload = Arrays.copyOfRange(packet, 7, packet.length - 1);
        if (packet[4] != 0x00 || packet[5] != 0x02) {
            return;
        }
        try {
            for (InfoCategory c : InfoCategory.values()) {
                if (c.code == payload[0]) {
                    category = c;
                }
            }
            if (category == InfoCategory.IMAGE_SUPPORT_INFO && instaxInfo != null) {
                instaxInfo.printOptionSupport = payload[5];
                instaxInfo.printOption2Support = payload[6];
            } else if (category == InfoCategory.BATTERY_INFO) {
                batteryInfo = new BatteryInfo(payload[2] & 0xFF, payload[1] & 0xFF);
            } else if (category == InfoCategory.PRINTER_FUNCTION_INFO) {
                printerStatus = new app.printer3.PrinterStatus();
                printerStatus.errorCount = payload[1] & 0xFF;
                printerStatus.batteryLevel = payload[2] & 0xFF;
                int flags = payload[3];
                printerStatus.flagC = (flags & 1) != 0;
                printerStatus.flagD = (flags & 2) != 0;
                printerStatus.flagE = (flags & 4) != 0;
                printerStatus.flagF = (flags & 8) != 0;
                printerStatus.jobState = ProcessStatus.values()[payload[4] & 0xFF];
                printerStatus.errorBits = readInt(payload, 5);
            } else if (category == InfoCategory.PRINT_HISTORY_INFO) {
                printerStatus = new app.printer3.PrinterStatus();
                printerStatus.statusBitsI = readInt(payload, 1);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            fail(PrinterStatus.INVALID_RESPONSE, "Info payload too short or invalid");
        }
    }

    private void fail(PrinterStatus status, String message) {
        this.status = status;
        this.errorMessage = message;
    }

    public static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16) | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }
}
