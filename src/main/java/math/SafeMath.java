package math;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Overflow-checked arithmetic and the bitmap-to-bytes copy used by the image correction wrapper
 * (written from its callers).
 */
public final class SafeMath {
    private SafeMath() {
    }

    /** Throws ArithmeticException when the product does not fit in an int. */
    public static int multiply(int a, int b) {
        return Math.multiplyExact(a, b);
    }

    /** The bitmap's pixels as they lie in memory (ARGB_8888: 4 bytes a pixel, row after row). */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(multiply(bitmap.getRowBytes(), bitmap.getHeight()));
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
