/*
 * Handles the shared-status response requested by EditOptionsDialogAction. A missing-template
 * status closes the progress bar and the dialog, then shows the server's message with that code. A
 * no-internet status shows the offline warning. Every other status copies the shared flag and
 * redirect URL of the matching template into the database and into the in-memory frame entity. It
 * then opens TemplateCreationActivity in edit mode and finishes the preview.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.response_model.TemplateSharedStatusResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.ui.print_summary.model.TemplateSharedModel
import com.elsadex.instaxb2b.util.DialogFactory

internal class TemplateSharedStatusHandler(
    private val activity: FramePreviewActivity,
    private val dialog: Dialog
) : Function2<TemplateSharedStatusResponse, Int, Unit> {

    override fun invoke(response: TemplateSharedStatusResponse, retryCount: Int) {
        when (response.status) {
            ApiErrorCodes.TEMPLATE_ID_NOT_EXIST.value -> {
                activity.progressBar?.dismiss()
                dialog.dismiss()
                activity.runOnUiThread { showServerErrorDialog(response, activity) }
            }
            // This branch leaves the options dialog as it is; showOfflineErrorDialog dismisses
            // only the progress bar.
            AppErrorCodes.APP_NO_INTERNET_ERROR.value -> {
                activity.runOnUiThread { showOfflineErrorDialog(activity) }
            }
            else -> {
                // This runs for any status other than the two above, not only success. A null data
                // list skips the update, but the editor still opens.
                response.data?.forEach { templateItem: TemplateSharedModel ->
                    if (activity.customFrameEntity?.templateId == templateItem.templateId) {
                        // Only the entry whose id matches the previewed template is stored, in the
                        // database first and then on the entity that the editor receives.
                        InstaxDatabaseClient.shared.updateIsSharedStatusInDB(
                            templateItem.templateId,
                            templateItem.isTemplateshared,
                            templateItem.redirectUrl
                        )
                        activity.customFrameEntity?.isShared = templateItem.isTemplateshared
                        activity.customFrameEntity?.redirectUrl = templateItem.redirectUrl
                        activity.customFrameEntity?.templateId = templateItem.templateId
                    }

                }
                // The editor is launched only while the preview is not already finishing. It gets
                // the entity with the values just updated, and the QR and date coordinates are
                // passed separately.
                if (!activity.isFinishing) {
                    activity.customFrameEntity?.let {
                        TemplateCreationActivity.start(
                            activity,
                            TemplateType.EDIT,
                            it,
                            activity.customFrameEntity?.qrCoordinate,
                            activity.customFrameEntity?.dateCoordinate
                        )
                    }
                    activity.finish()
                }
                activity.finish()
                activity.progressBar?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Called from the no-internet branch. It dismisses the progress bar before showing the
         * warning with the no-internet code in parentheses.
         */
        fun showOfflineErrorDialog(activity: FramePreviewActivity) {
            activity.progressBar?.dismiss()
            DialogFactory.createCustomWarningDialog(
                activity,
                "${activity.getString(R.string.share_offline_error)} (${AppErrorCodes.APP_NO_INTERNET_ERROR.value})",
                activity.getString(R.string.alert_action_ok),
                false,
                OfflineErrorDismissAction
            ).show()
        }

        /**
         * The text is the server's own message with the missing-template code appended in
         * parentheses.
         */
        fun showServerErrorDialog(
            response: TemplateSharedStatusResponse,
            activity: FramePreviewActivity
        ) {
            DialogFactory.createCustomWarningDialog(
                activity,
                "${response.message} (${ApiErrorCodes.TEMPLATE_ID_NOT_EXIST.value})",
                activity.getString(R.string.alert_action_ok),
                false,
                ServerErrorDismissAction
            ).show()
        }
    }
}
