/*
 * Confirm handler for permanent deletion. It marks the template as permanently deleted in the
 * database, posts a deletion event with its id, and finishes the preview. With no template id,
 * only the dismiss and finish run.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.event.EventBus
import com.elsadex.instaxb2b.event.TemplatesDeletedEvent

internal class PermanentDeleteAction(private val activity: FramePreviewActivity) :
    Function1<Dialog, Unit> {
    override fun invoke(d: Dialog) {
        d.dismiss()
        activity.customFrameEntity?.templateId?.let {
            InstaxDatabaseClient.shared
                .updateTemplateModelWhenDeletedPermanently(mutableListOf(it), true)
            EventBus.postTemplateDeleteEvent(TemplatesDeletedEvent(listOf(it)))
        }
        activity.finish()
    }
}
