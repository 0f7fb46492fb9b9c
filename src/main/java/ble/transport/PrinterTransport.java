/*
 * Declares encoding of a command into a PrinterPacket and a maximum packet size.
 */
package ble.transport;

public interface PrinterTransport {
    PrinterPacket encode(byte[] command);

    int getMaxPacketSize();
}
