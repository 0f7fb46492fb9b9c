/*
 * Failure callback for QR generation. Its work is posted to the UI thread because it touches
 * views.
 */
package com.elsadex.instaxb2b.ui.frame

class QrFailureHandler(private val activity: FramePreviewActivity) : (Int?) -> Unit {
    override fun invoke(errorCode: Int?) {
        activity.runOnUiThread { handleQrFailure(activity, errorCode) }
    }

    companion object {
        internal fun handleQrFailure(activity: FramePreviewActivity, errorCode: Int?) {
            activity.progressBar?.dismiss()
            // A null code still hides the progress bar but shows no dialog.
            errorCode?.let { activity.showQRCreationFailedDialog(it) }
        }
    }
}
