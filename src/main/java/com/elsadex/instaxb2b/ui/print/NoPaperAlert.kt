/*
 * Configures an alert builder for the CAMERA_NO_PAPER_ERROR response code, with an empty title and
 * the dialog left cancelable.
 */
package com.elsadex.instaxb2b.ui.print

import android.app.AlertDialog
import com.elsadex.instaxb2b.util.ErrorMessageHandling
import device.protocol.ResponseCode

internal object NoPaperAlert : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle("")
        // The message comes from ErrorMessageHandling and uses the builder's own context.
        builder.setMessage(ErrorMessageHandling.getErrorString(builder.context, 1100, ResponseCode.CAMERA_NO_PAPER_ERROR))
        builder.setCancelable(true)
    }
}
