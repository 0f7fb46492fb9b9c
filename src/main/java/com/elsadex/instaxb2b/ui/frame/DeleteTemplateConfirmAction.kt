/*
 * Handles the confirm button of a dialog on the frame preview screen. If the template count for
 * the frame's card type is below 10, it clears the delete flag and finishes the screen. Otherwise
 * it swaps the dialog for the template limit warning.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.other.enums.CardType

internal class DeleteTemplateConfirmAction(private val activity: FramePreviewActivity) :
    Function1<Dialog, Unit> {
    override fun invoke(d: Dialog) {
        if (activity.getCardWiseTemplateCount(CardType.parse(activity.customFrameEntity?.cardType)) < 10) {
            activity.progressBar?.show()
            activity.updateTemplateDeleteFlag(false)
            d.dismiss()
            activity.finish()
            activity.progressBar?.dismiss()
        } else {
            d.dismiss()
            activity.displayTemplateLimitExceedDialog(
                activity.getString(R.string.template_settings_limit),
                false
            )
        }
    }
}
