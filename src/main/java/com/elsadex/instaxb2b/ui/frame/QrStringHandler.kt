/*
 * Renders the QR content string through the activity, wiring in this activity's bitmap-success and
 * failure handlers.
 */
package com.elsadex.instaxb2b.ui.frame

class QrStringHandler(private val activity: FramePreviewActivity) : (String) -> Unit {
    override fun invoke(content: String) {
        activity.generateQRCode(
            activity,
            content,
            QrBitmapSuccessHandler(activity),
            QrFailureHandler(activity)
        )
    }
}
