/*
 * A PRINTER_HEAD_LIGHT_CORRECT_SETTINGS packet carrying three correction levels. toBytes writes
 * each level as a big-endian 16-bit value in the order first, second, third, giving a 6-byte body,
 * then returns what BasePacket.toBytes builds.
 */
package app.printer2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import device.protocol.CommandId;

import printer.response.BasePacket;

public final class LightCorrectCommand extends BasePacket {

    public final int firstLevel;
    public final int secondLevel;
    public final int thirdLevel;

    public LightCorrectCommand(int firstLevel, int secondLevel, int thirdLevel) {
        super(CommandId.PRINTER_HEAD_LIGHT_CORRECT_SETTINGS);
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
        this.thirdLevel = thirdLevel;
    }

    @Override
    public byte[] toBytes() {
        // checked I/O exceptions are rethrown unchanged
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // Example: levels 1, 2 and 3 give 00 01 00 02 00 03. writeShort keeps only the low 16
            // bits, so 70000 (0x11170) goes out as 11 70, and -1 goes out as FF FF.
            dataOutputStream.writeShort(firstLevel);
            dataOutputStream.writeShort(secondLevel);
            dataOutputStream.writeShort(thirdLevel);
            dataOutputStream.flush();
            this.body = byteArrayOutputStream.toByteArray();
            return super.toBytes();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged without declaring it; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
