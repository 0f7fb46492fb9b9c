/*
 * Starts editing the previewed template from an options dialog. It first stores the template id in
 * shared preferences. When the device is online, it dismisses the dialog, shows progress and asks
 * the server for the template's shared status, and TemplateSharedStatusHandler decides what
 * happens next. When offline, it logs an edit failure with the no-internet code and shows a
 * warning dialog instead.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.helper.TemplateUploadApiHelper
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.NetworkUtils

internal class EditOptionsDialogAction(private val activity: FramePreviewActivity) :
    Function1<Dialog, Unit> {
    override fun invoke(d: Dialog) {
        // The preference is set before the null check below, so this runs even when the entity or
        // its id is null.
        InstaxPreferences.shared.selectedTemplateID = activity.customFrameEntity?.templateId
        activity.customFrameEntity?.templateId?.let { templateId ->
            if (NetworkUtils.isOnline(activity))
                // requestSharedStatus dismisses a dialog and shows the progress bar, so it is
                // posted to the UI thread.
                activity.runOnUiThread { requestSharedStatus(d, activity, templateId) }
            else {
                d.dismiss()
                InstaxAnalytics.shared.logTemplateEditFailureEvent(
                    activity.customFrameEntity?.templateId!!,
                    AppErrorCodes.APP_NO_INTERNET_ERROR.value.toString()
                )
                DialogFactory.createCustomWarningDialog(
                    activity,
                    "${activity.getString(R.string.share_offline_error)} (${AppErrorCodes.APP_NO_INTERNET_ERROR.value})",
                    activity.getString(R.string.alert_action_ok),
                    false,
                    DismissOfflineWarningAction
                ).show()
            }
        }
    }

    companion object {
        fun requestSharedStatus(
            d: Dialog,
            activity: FramePreviewActivity,
            templateId: String
        ) {
            // The dialog is closed before the request, but the same instance is still handed to
            // TemplateSharedStatusHandler.
            d.dismiss()
            activity.progressBar?.show()
            TemplateUploadApiHelper.getTemplateSharedStatusResponse(
                activity,
                listOf(templateId)
            ) { response, retryCount ->
                TemplateSharedStatusHandler(activity, d).invoke(response, retryCount)
            }
        }
    }
}
