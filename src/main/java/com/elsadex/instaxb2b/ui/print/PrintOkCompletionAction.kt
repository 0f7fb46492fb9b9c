/*
 * Reports a finished print to the activity, passing true for shouldDeleteFile.
 */
package com.elsadex.instaxb2b.ui.print

internal class PrintOkCompletionAction(private val printPreviewActivity: PrintPreviewActivity) :
    () -> Unit {
    override fun invoke() {
        printPreviewActivity.onPrintCompleted(true)
    }
}
