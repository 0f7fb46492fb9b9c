package com.elsadex.instaxb2b.util.extensions

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Its callers use it both as the extension `bitmap.rotate(degrees)` (imported) and as
 * `BitmapExtensions.rotate(bitmap, degrees)`.
 */
object BitmapExtensions {

    /**
     * Rotates about the origin and refits the bounds, so 90 degrees turns a 400x300 bitmap into
     * 300x400; filtering smooths angled edges.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val rotated = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
        return rotated
    }

    @JvmName("rotateBitmap")
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap = bitmap.rotate(degrees)
}
