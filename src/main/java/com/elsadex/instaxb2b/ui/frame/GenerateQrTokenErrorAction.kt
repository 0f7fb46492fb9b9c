/*
 * Fills an alert builder for a failed QR code creation with an empty title and the failure text
 * plus the server communication code in parentheses.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.AlertDialog
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.util.AppErrorCodes

internal class GenerateQrTokenErrorAction(private val activity: FramePreviewActivity) :
    Function1<AlertDialog.Builder, Unit> {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle("")
        builder.setMessage("${activity.getString(R.string.qr_code_creation_failed)} (${AppErrorCodes.SERVER_COMMUNICATION_ERROR.value})")
        builder.setCancelable(true)
    }
}
