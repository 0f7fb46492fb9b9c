/*
 * Steps the requested print count, stored on PrinterService.shared, up or down by one within 1 to
 * remainingSheet, then refreshes the dialog. The plus and minus buttons are disabled at their
 * limits and enabled otherwise. The message text and a two-digit counter show the new count.
 */
package com.elsadex.instaxb2b.ui.print

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable

internal class TransferDialogCallback(
    private val remainingSheet: Int,
    private val printPreviewActivity: PrintPreviewActivity,
) : ((View, View, TextView, TextView, Boolean) -> Unit) {

    override fun invoke(
        plusBtn: View,
        minusBtn: View,
        countTextView: TextView,
        messageTextView: TextView,
        increase: Boolean,
    ) {

        // A press beyond a limit leaves the count unchanged but still refreshes the views; for
        // example, pressing plus at 5 of 5 stays at 5.
        if (increase) {
            if (PrinterService.shared.numberOfPrintRequired < remainingSheet) {
                PrinterService.shared.numberOfPrintRequired++
            }
        } else {
            if (PrinterService.shared.numberOfPrintRequired > 1) {
                PrinterService.shared.numberOfPrintRequired--
            }
        }

        val numPrintSheetsSelected = PrinterService.shared.numberOfPrintRequired

        // Only ImageButton instances are toggled; other views passed in as buttons are left as
        // they are.
        if (numPrintSheetsSelected >= remainingSheet) {
            plusBtn.apply {
                if (this is ImageButton) this.disable()
            }
        } else {
            plusBtn.apply {
                if (this is ImageButton) this.enable()
            }
        }

        if (numPrintSheetsSelected <= 1) {
            minusBtn.apply {
                if (this is ImageButton) this.disable()
            }
        } else {
            minusBtn.apply {
                (this as? ImageButton)?.enable()
            }
        }

        messageTextView.text = printPreviewActivity.getString(R.string.M_photo_preview_sheets).replace("#arg", "${numPrintSheetsSelected}")
        // Single digits get a leading zero: 7 shows as 07, while 12 shows as 12.
        countTextView.text = if (numPrintSheetsSelected > 9) numPrintSheetsSelected.toString()
        else "0$numPrintSheetsSelected"
    }
}
