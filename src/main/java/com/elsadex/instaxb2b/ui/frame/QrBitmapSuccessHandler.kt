/*
 * Success callback for QR generation: it opens the share screen with the bitmap, then hides the
 * progress bar.
 */
package com.elsadex.instaxb2b.ui.frame

import android.graphics.Bitmap

class QrBitmapSuccessHandler(private val activity: FramePreviewActivity) : (Bitmap) -> Unit {
    override fun invoke(qrCodeBitmap: Bitmap) {
        QRShareActivity.start(activity, qrCodeBitmap)
        activity.progressBar?.dismiss()
    }
}
