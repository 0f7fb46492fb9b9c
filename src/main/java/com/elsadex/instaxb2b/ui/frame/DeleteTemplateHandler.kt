/*
 * Runs when template deletion is confirmed. It counts the trashed templates of the current card
 * type, then either warns that the trash is full or marks the template deleted and closes the
 * preview.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.DialogFactory

class DeleteTemplateHandler(private val activity: FramePreviewActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        activity.trashListCount =
            InstaxDatabaseClient.shared.getTotalTrashedTemplateCount(activity.customFrameEntity?.cardType ?: 0)
        // The trash holds at most 20 templates of a card type
        if (activity.trashListCount >= 20) {
            dialog.dismiss()
            DialogFactory.showCustomAlertDialog(activity, "",
                activity.getString(R.string.trash_limit),
                activity.getString(R.string.alert_action_ok)).show()
        } else {
            activity.progressBar?.show()
            // If the deleted template is the one stored as selected, the selection is cleared with
            // null and an empty string.
            if (activity.customFrameEntity?.templateId == InstaxPreferences.shared.selectedTemplateID) {
                activity.setSelectedTemplate(null,"")
            }
            activity.updateTemplateDeleteFlag(true)
            activity.logTemplateDeleteEvent()
            activity.progressBar?.dismiss()
            dialog.dismiss()
            activity.finish()
        }
    }
}
