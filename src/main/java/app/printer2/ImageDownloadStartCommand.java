/*
 * A PRINT_IMAGE_DOWNLOAD_START packet describing an upcoming image transfer: picture type, image
 * format, compression and total size. toBytes lays out an 8-byte body and then returns what
 * BasePacket.toBytes builds. The body holds four single bytes (picture type, format value,
 * compression value and a zero) followed by the size as a big-endian int.
 */
package app.printer2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import app.text.FormatUtil;

import device.protocol.CommandId;
import device.protocol.PictureOp2Flag;
import device.protocol.PictureOpFlag;

import printer.response.BasePacket;

import state.StateNames;

public final class ImageDownloadStartCommand extends BasePacket {

    public final PictureOpFlag imageFormat;
    public final int pictureType;
    public final int size;

    public final PictureOp2Flag compression;

    public ImageDownloadStartCommand(PictureOpFlag imageFormat, PictureOp2Flag compression, int size) {
        super(CommandId.PRINT_IMAGE_DOWNLOAD_START);
        FormatUtil.checkNotNull(3, "pictureType");
        // pictureType is fixed at 3 here; StateNames.toValue converts it to the byte that goes on
        // the wire, rather than 3 being written directly.
        this.pictureType = 3;
        this.imageFormat = imageFormat;
        this.compression = compression;
        this.size = size;
    }

    @Override
    public byte[] toBytes() {
        // checked I/O exceptions are rethrown unchanged
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeByte(StateNames.toValue(pictureType));
            dataOutputStream.writeByte(imageFormat.value);
            dataOutputStream.writeByte(compression.value);
            dataOutputStream.writeByte(0);
            // Example: a size of 1024 is written as 00 00 04 00.
            dataOutputStream.writeInt(size);
            dataOutputStream.flush();
            this.body = byteArrayOutputStream.toByteArray();
            return super.toBytes();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets a checked exception escape toBytes undeclared; the erased cast means this never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
