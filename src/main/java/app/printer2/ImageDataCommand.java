/*
 * A PRINT_IMAGE_DOWNLOAD_DATA packet carrying one chunk of image data together with its index.
 * toBytes sets the inherited body to the big-endian 4-byte index followed by the raw data bytes,
 * then returns what BasePacket.toBytes builds.
 */
package app.printer2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import device.protocol.CommandId;

import printer.response.BasePacket;

public final class ImageDataCommand extends BasePacket {

    public final int index;
    public final byte[] data;

    public ImageDataCommand(byte[] data, int index) {
        super(CommandId.PRINT_IMAGE_DOWNLOAD_DATA);
        this.index = index;
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        // checked I/O exceptions are rethrown unchanged
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeInt(index);
            dataOutputStream.write(data);
            dataOutputStream.flush();
            // Example: index 2 with 3 data bytes gives a 7-byte body, 00 00 00 02 followed by the
            // three data bytes.
            this.body = byteArrayOutputStream.toByteArray();
            return super.toBytes();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without declaring it, because the cast to T is erased; it never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
