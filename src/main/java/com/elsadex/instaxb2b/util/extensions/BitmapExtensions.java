package com.elsadex.instaxb2b.util.extensions;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapExtensions {
    public static final BitmapExtensions INSTANCE = new BitmapExtensions();

    private BitmapExtensions() {
    }

    /**
     * Rotates about the origin and refits the bounds, so 90 degrees turns a 400x300 bitmap into
     * 300x400; filtering smooths angled edges.
     */
    public final Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotated;
    }
}
