/*
 * Handles a template download response for the top screen. With an OK status, it first checks that
 * the card type has fewer than 10 templates. It then rejects templates already stored or in trash,
 * and either reuses a stored record or downloads the template file for saving. The decision logic
 * runs on the calling thread, and every dialog step is posted through runOnUiThread to the
 * companion helpers. Any status other than OK goes to the activity's error dialog. The received
 * deep link is cleared at the start of every call, whatever the outcome.
 */
package com.elsadex.instaxb2b.ui.home

import com.elsadex.instaxb2b.InstaxB2BApplication
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.helper.TemplateUploadHelper
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity
import com.elsadex.instaxb2b.util.DialogFactory
import java.util.Date

internal class TemplateDownloadHandler(
    private val activity: TopScreenActivity
) : Function2<TemplateDownloadResponse, Int, Unit> {
    override fun invoke(templateDownloadResponse: TemplateDownloadResponse, code: Int) {
        InstaxB2BApplication.receivedDeepLink = null
        // The status must be non-null and equal to the OK code; a null status takes the error
        // branch.
        if (templateDownloadResponse.status != null && templateDownloadResponse.status?.equals(ApiErrorCodes.OK.value) == true) {
            // The limit is per card type: with 9 templates of that type the download continues,
            // and with 10 it shows the limit dialog.
            if (activity.getCardWiseTemplateCount(CardType.parse(templateDownloadResponse.data?.frameType)) < 10) {
                // The checks run in order: an existing template is rejected first, then one in
                // trash. Only after both pass does the flagged existence check decide between
                // reuse and download.
                if (InstaxDatabaseClient.shared.checkTemplateAlreadyExist(templateDownloadResponse.data?.templateId)) {
                    // Each rejection is logged to analytics with its app error code before its
                    // dialog is shown.
                    InstaxAnalytics.shared.logTemplateDownloadFailure(templateDownloadResponse.data?.templateId, AppErrorCodes.TEMPLATE_ALREADY_EXISTS.value.toString())
                    activity.runOnUiThread { showTemplateExistsDialog(activity) }
                } else {
                    if (InstaxDatabaseClient.shared.checkTemplateExistInTrash(templateDownloadResponse.data?.templateId)) {
                        InstaxAnalytics.shared.logTemplateDownloadFailure(templateDownloadResponse.data?.templateId, AppErrorCodes.TEMPLATE_EXIST_IN_TRASH.value.toString())
                        activity.runOnUiThread { showTemplateExistsInTrashDialog(activity) }
                    } else {
                        if (InstaxDatabaseClient.shared.checkTemplateAlreadyExist(templateDownloadResponse.data?.templateId, true, true)) {
                            // In the reuse path no file is downloaded: the stored record's
                            // permanently-deleted flag is updated along with the response's
                            // redirect URL and the current time.
                            InstaxDatabaseClient.shared.updateCustomFramePermanentlyDeletedFlag(templateDownloadResponse.data?.templateId, templateDownloadResponse.data?.redirectUrl, Date())
                            activity.runOnUiThread { dismissProgressDialog(activity) }
                            // The entity is read back after the update, selected on the activity
                            // and opened in frame preview in CREATE mode. The top screen is then
                            // finished.
                            val entity = InstaxDatabaseClient.shared.getTemplateDetails(templateDownloadResponse.data?.templateId)
                            activity.setSelectedTemplate(entity.frameImage, entity.templateId)
                            FramePreviewActivity.start(activity, entity, false, TemplateType.CREATE, true)
                            activity.finish()
                        } else {
                            // The download callback gets a status and the saved path; only an OK
                            // status leads to runDownloadSuccess with that path.
                            InstaxRestService.instance.downloadFileAndSave(templateDownloadResponse.data?.templateBlobUrl.toString(), activity) { downloadStatus, downloadedPath ->
                                if (downloadStatus == ApiErrorCodes.OK.value) {
                                    activity.runOnUiThread { runDownloadSuccess(activity, templateDownloadResponse, downloadedPath) }
                                } else {
                                    activity.runOnUiThread {
                                        activity.progressDialog?.dismiss()
                                        // On failure, the raw download status follows the
                                        // download-failed text after a single space.
                                        DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(activity, activity.getString(R.string.download_failed) + " " + downloadStatus, null, false, null, activity.getString(R.string.alert_action_ok)) {})
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                InstaxAnalytics.shared.logTemplateDownloadFailure(templateDownloadResponse.data?.templateId, AppErrorCodes.TEMPLATE_LIMIT_REACHED.value.toString())
                activity.runOnUiThread { showTemplateLimitDialog(activity) }
            }
        } else {
            activity.runOnUiThread { showErrorAfterDownload(templateDownloadResponse, activity) }
        }
    }

    /**
     * Each helper dismisses the activity's progress dialog before doing anything else, and invoke
     * calls every one of them inside runOnUiThread.
     */
    companion object {
        /**
         * Used by the reuse path, which has no dialog of its own to show.
         */
        fun dismissProgressDialog(activity: TopScreenActivity) {
            activity.progressDialog?.dismiss()
        }

        fun showErrorAfterDownload(templateDownloadResponse: TemplateDownloadResponse, activity: TopScreenActivity) {
            // The deep link is reset here as well, so a direct call to this helper clears it just
            // as invoke does.
            InstaxB2BApplication.receivedDeepLink = null
            activity.progressDialog?.dismiss()
            activity.showErrorDialog(templateDownloadResponse)
        }

        fun showTemplateExistsDialog(activity: TopScreenActivity) {
            activity.progressDialog?.dismiss()
            DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(activity, activity.getString(R.string.template_already_exists), null, false, null, activity.getString(R.string.alert_action_ok)) {})
        }

        fun showTemplateExistsInTrashDialog(activity: TopScreenActivity) {
            activity.progressDialog?.dismiss()
            DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(activity, activity.getString(R.string.template_already_exists_trash), null, false, null, activity.getString(R.string.alert_action_ok)) {})
        }

        fun showTemplateLimitDialog(activity: TopScreenActivity) {
            activity.progressDialog?.dismiss()
            activity.displayTemplateLimitExceedDialog(activity.getString(R.string.template_scan_limit), false)
        }

        /**
         * Reached only after a download with an OK status, so path is where the template file was
         * saved; the file and response then go to a new TemplateUploadHelper.
         */
        fun runDownloadSuccess(activity: TopScreenActivity, templateDownloadResponse: TemplateDownloadResponse, path: String) {
            activity.progressDialog?.dismiss()
            val uploadHelper = TemplateUploadHelper()
            uploadHelper.updateDB(activity, templateDownloadResponse, path, true)
        }
    }
}
