package printer.response;

import device.protocol.CommandId;

/**
 * An outgoing command frame: "Ab" (0x41 0x62), total length (2 bytes, big-endian, whole frame
 * included), service id, sub id, body, then one checksum byte that makes the sum of all bytes end
 * in 0xFF. Subclasses set body in toBytes before calling super.toBytes().
 */
public class BasePacket {
    public final CommandId command;
    public byte[] body = new byte[0];

    public BasePacket(CommandId command) {
        this.command = command;
    }

    public byte[] toBytes() {
        byte[] body = this.body;
        int length = 7 + body.length;
        byte[] frame = new byte[length];
        frame[0] = 0x41;
        frame[1] = 0x62;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = (byte) command.group;
        frame[5] = (byte) command.index;
        System.arraycopy(body, 0, frame, 6, body.length);
        int sum = 0;
        for (int i = 0; i < length - 1; i++) {
            sum += frame[i];
        }
        frame[length - 1] = (byte) (0xFF - (sum & 0xFF));
        return frame;
    }

    /** The log line for the frame bytes of this request. */
    public String describe(byte[] bytes) {
        StringBuilder builder = new StringBuilder("REQUEST: ").append(command.name()).append(" [");
        for (byte b : bytes) {
            builder.append(String.format("%02X ", b));
        }
        return builder.append(']').toString();
    }
}
