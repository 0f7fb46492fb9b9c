/*
 * The constructor lets ResponseParser split the packet and copies its status, code and message. It
 * decodes the 11-byte payload only when the status is OK; otherwise each decoded field keeps its
 * default.
 */
package app.head;

import app.printer.PrinterStatus;
import device.protocol.ModuleVendor;
import device.protocol.ResponseCode;
import printer.response.ResponseParser;

/** The PRINTER_HEAD_LIGHT_CORRECT_INFO reply (payload layout in printer.response.ResponseParser). */
public final class PrinterHeadInfo {
    public final PrinterStatus status;
    public final ResponseCode responseCode;
    public final String message;
    public ModuleVendor vendor = ModuleVendor.UNKNOWN;
    public int moduleVersion;
    public short firstChannel;
    public short secondChannel;
    public short thirdChannel;
    public int printerYear;
    public int printerMonth;

    public PrinterHeadInfo(byte[] packet) {
        ResponseParser frame = new ResponseParser(packet, null);
        byte[] p = frame.payload;
        // A short OK payload becomes INVALID_RESPONSE, so the reads below never index past p[10].
        if (frame.status == PrinterStatus.OK && (p == null || p.length < 11)) {
            frame.status = PrinterStatus.INVALID_RESPONSE;
            frame.errorMessage = "Head info payload too short";
        }
        status = frame.status;
        responseCode = frame.responseCode;
        message = frame.errorMessage;
        if (status != PrinterStatus.OK) {
            return;
        }
        // A vendor byte above UNKNOWN's ordinal clamps to UNKNOWN instead of running past the end
        // of values().
        vendor = ModuleVendor.values()[Math.min(p[0] & 0xFF, ModuleVendor.UNKNOWN.ordinal())];
        moduleVersion = p[1] & 0xFF;
        // The bytes are read as big-endian pairs, and the short cast makes a pair such as
        // 0xFF,0xFE read as -2.
        firstChannel = (short) (((p[2] & 0xFF) << 8) | (p[3] & 0xFF));
        secondChannel = (short) (((p[4] & 0xFF) << 8) | (p[5] & 0xFF));
        thirdChannel = (short) (((p[6] & 0xFF) << 8) | (p[7] & 0xFF));
        printerYear = ((p[8] & 0xFF) << 8) | (p[9] & 0xFF);
        printerMonth = p[10] & 0xFF;
    }
}
