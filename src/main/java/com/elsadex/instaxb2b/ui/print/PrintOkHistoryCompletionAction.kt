/*
 * Does the same as PrintOkCompletionAction; it is used when printing from print history.
 */
package com.elsadex.instaxb2b.ui.print

internal class PrintOkHistoryCompletionAction(private val printPreviewActivity: PrintPreviewActivity) :
    () -> Unit {
    override fun invoke() {
        printPreviewActivity.onPrintCompleted(true)
    }
}
