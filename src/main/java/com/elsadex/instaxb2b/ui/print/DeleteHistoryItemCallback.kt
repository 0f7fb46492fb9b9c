/*
 * Handles the delete dialog's action: for the activity's imagePath extra, it logs the deletion and
 * removes the image from print history and disk, then dismisses the dialog in every case.
 */
package com.elsadex.instaxb2b.ui.print

import android.app.Dialog
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.util.DialogFactory.dismissSafely

internal class DeleteHistoryItemCallback(private val printPreviewActivity: PrintPreviewActivity) :
    ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {
        val imgPath = printPreviewActivity.intent.getStringExtra("imagePath")
        imgPath?.let {
            InstaxAnalytics.shared.logPrintHistoryDeleteEvent(1)
            InstaxDatabaseClient.shared.deleteSingleItemFromPrintHistory(it)
            // The screen closes only when deleteFileFromDirectory returns true; the print history
            // row is removed either way.
            if (printPreviewActivity.deleteFileFromDirectory(it)) {
                printPreviewActivity.finish()
            }
        }

        dialog.dismissSafely()
    }
}
