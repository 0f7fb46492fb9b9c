/*
 * Packet for the BLE_CONNECT command whose body is four big-endian shorts, 12, 12, 0 and 400,
 * which is then handed to BasePacket's own toBytes().
 */
package app.ble;

import device.protocol.CommandId;
import printer.response.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class BleConnectRequest extends BasePacket {

    @Override
    public final byte[] toBytes() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(out);
            // DataOutputStream writes each short as two big-endian bytes, so the body is 8 bytes
            // long; for example, 400 becomes 0x01 0x90.
            dout.writeShort(12);
            dout.writeShort(12);
            dout.writeShort(0);
            dout.writeShort(400);
            dout.flush();
            // The body is rebuilt on every call, before delegating to super.toBytes().
            this.body = out.toByteArray();
            return super.toBytes();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BleConnectRequest() {
        super(CommandId.BLE_CONNECT);
    }

    // Rethrows the original exception, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
