/*
 * Closes the print preview screen after a fixed six-second pause unless the user cancelled
 * printing, and returns RESULT_OK when the screen was opened from print history.
 */
package com.elsadex.instaxb2b.ui.print

import android.app.Activity
import android.content.Intent
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.util.DialogFactory
import kotlinx.coroutines.delay

suspend fun PrintPreviewActivity.transferAndPrintImage() {
    delay(6000)
    // finishAfterPrinting touches the dialog and finishes the activity, so it runs on the UI
    // thread after the suspending delay.
    runOnUiThread {
        finishAfterPrinting()
    }
}

fun PrintPreviewActivity.finishAfterPrinting() {
    if (PrinterService.shared.isPrintingCancelledByUser) {
        return
    }
    printingDialog?.let { DialogFactory.dismissSafely(it) }
    if (PrintPreviewActivity.isFromPrintHistory) {
        setResult(Activity.RESULT_OK, Intent("action.close.print.history.activity"))
    }
    finish()
}
