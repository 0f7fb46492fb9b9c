package com.elsadex.instaxb2b.ui.frame

/**
 * Written from its caller (FramePreviewActivity's Share option, through generateQRToken): the
 * share token the server issued becomes the QR code. The delegate builds the deep link for the
 * token, shortens it and draws the QR; QrBitmapSuccessHandler opens QRShareActivity with it and
 * QrFailureHandler shows the failure. A null token is reported by the delegate as a failure.
 */
internal class GenerateQrTokenCompletion(private val activity: FramePreviewActivity) : (String?) -> Unit {
    override fun invoke(token: String?) {
        activity.generateQRCode(activity, token, QrBitmapSuccessHandler(activity), QrFailureHandler(activity))
    }
}
