/*
 * Shows the bundled terms-of-use pages in a web view, either as an onboarding step or, when opened
 * from settings, as an inset rounded panel with agree and disagree buttons. During onboarding,
 * accepting records progress and moves on to region selection. Disagreeing while online asks for
 * confirmation, then calls the user-deletion service, and the top-level helpers below handle each
 * result. Full success, or partial success that the user confirms, wipes the database, files and
 * preferences and relaunches this screen in a fresh task. Each helper takes the activity as scope
 * and first dismisses its shared progress loader.
 */
package com.elsadex.instaxb2b.ui.startup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.helper.UserDeletionApiHelper
import com.elsadex.instaxb2b.api.response_model.DeleteUserResponse
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.databinding.ActivityTermsOfUseBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.other.enums.UserDeleteStatus
import com.elsadex.instaxb2b.other.enums.WalkThrough
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.TermsOfUseBaseActivity
import com.elsadex.instaxb2b.util.CustomLoader
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class TermsOfUseActivity : TermsOfUseBaseActivity() {

    private lateinit var layoutBinding: ActivityTermsOfUseBinding
    /**
     * Read once from the launch intent in onCreate. It picks the layout, the background styling
     * and which buttons are shown.
     */
    private var isFromSettings = false
    /**
     * Internal so the top-level alert helpers can dismiss it. It is created in onCreate, so it
     * stays null only before that.
     */
    internal var progressDialog : CustomLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityTermsOfUseBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        progressDialog = CustomLoader(this)
        // Runs on every launch, including the relaunch after a wipe, so the first-run flag is set
        // again right after clearPreferences. It also stores the fixed version string written
        // here.
        InstaxPreferences.shared.apply {
            isFirstRun = false
            installedVersion = "2.3.0"
        }
        window.statusBarColor = getColor(R.color.walkThroughBackgroundColor)
        isFromSettings = intent.getBooleanExtra(IS_FROM_SETTINGS, false)

        // Must run before the page loads, because the load callback below styles mainLayout for
        // the same mode. The settings branch sets the same rounded background again there.
        if (isFromSettings) {
            updateLayoutForTermsOfUseSettings()
        }

        layoutBinding.btnUnderstood.setOnClickListener { onUnderstoodClick() }
        layoutBinding.btnDisagreeSettings.setOnClickListener { onDisagreeClick() }
        layoutBinding.btnAgreeSettings.setOnClickListener { onSettingsCloseClick() }
        // The base-class helper is given the asset folder and calls back with the page address to
        // load. Styling happens inside the callback, just before loadUrl.
        loadWebviewForCorrespondingPages("file:///android_asset/terms_of_use/") {
            if (!isFromSettings) {
                layoutBinding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.walkThroughBackgroundColor))
                layoutBinding.webview.setBackgroundColor(ContextCompat.getColor(this, R.color.walkThroughBackgroundColor))
            }
            else{
                layoutBinding.mainLayout.background = getDrawable(R.drawable.drawable_rounded_box_terms_of_use_dialog)
                layoutBinding.webview.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            }
            layoutBinding.webview.loadUrl(it)
        }
    }

    private fun onSettingsCloseClick() {
        finish()
    }

    private fun onUnderstoodClick() {
        // Saved before leaving so the stored walkthrough position points past this screen.
        // finish() removes this screen from the back stack.
        InstaxPreferences.shared.lastVisitedPage = WalkThrough.TermsOfUseActivity
        RegionSelectionActivity.start(this)
        finish()
    }

    private fun onDisagreeClick() {
        // The deletion request needs a connection. Offline, the user only gets a warning and
        // nothing is deleted.
        if (NetworkUtils.isOnline(this)){
            val message = getString(R.string.terms_disagree_warning)
            val positiveString = getString(R.string.alert_action_ok)
            DialogFactory.createConfirmationDialog(this,
                description = message, positiveButtonString = positiveString,
                cancelButtonClickCallback = {
                    it.dismiss()
                },
                confirmButtonClickCallback = {
                    clearAppDatas(it)
                },
            ).apply {
                // The `!!` throws if the dialog layout has no view with this id. The description
                // is styled red and bold to mark the warning as destructive.
                findViewById<TextView>(R.id.description)!!.setTextColor(
                    getColor(
                       R.color.textColorRed
                    )
                )
                findViewById<TextView>(R.id.description)!!.setTypeface(null, Typeface.BOLD)
                show()
            }
        }else{
            // The warning text is followed by the no-internet error code in parentheses, for
            // example "… (code)".
            val message = getString(R.string.terms_disagree_offline_warning) + " (${AppErrorCodes.APP_NO_INTERNET_ERROR.value})"
            val positiveString = getString(R.string.alert_action_ok)
            DialogFactory.createCustomWarningDialog(this,
                title = message, positiveButtonString = positiveString) { }.show()
        }

    }

    /**
     * Shows the loader and starts the deletion request, passing along the confirmation dialog so a
     * later restart can dismiss it. The callback's pair holds the raw response and an error flag.
     * UI work is posted with runOnUiThread.
     */
    internal fun clearAppDatas(it: Dialog) {
        this.progressDialog?.show()
        UserDeletionApiHelper.deleteUser { response ->
            val deleteUserResponse = response.first?.body() as DeleteUserResponse?
            val isError = response.second
            it.dismiss()
            if (isError) {
                runOnUiThread { showDeleteFailedAlert(this, deleteUserResponse) }
            } else {
                // A null response, null body or null data matches none of the known statuses and
                // falls through to the generic failure alert.
                when (deleteUserResponse?.data) {
                    UserDeleteStatus.PARTIALSUCCESS.value -> {
                        runOnUiThread { showPartialDeleteAlert(this, it) }
                    }
                    UserDeleteStatus.DELETEFAILED.value ->{
                        runOnUiThread { showGenericDeleteFailedAlert(this) }
                    }
                    UserDeleteStatus.SUCESS.value -> {
                        runOnUiThread { restartAfterDeletion(this, it) }
                    }
                    else->{
                        runOnUiThread { showGenericDeleteFailedAlertAfterCheck(this) }
                    }
                }
            }
        }
    }

    /**
     * Wipes local state in this order: database tables, file directories, preferences. It then
     * closes the dialog and relaunches this activity.
     */
    fun clearAppDatasAndRestart(dialog: Dialog) {
        InstaxDatabaseClient.shared.clearAllTables()
        clearFileDirectories()
        InstaxPreferences.shared.clearPreferences()
        dialog.dismiss()
        startActivity(Intent(this, TermsOfUseActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK discards the whole back stack so this screen becomes the
            // only one. No extra is passed, so isFromSettings defaults to false and the onboarding
            // layout appears.
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /**
     * Each directory is removed with all its contents. The Boolean results of deleteRecursively
     * are not checked, so a partial deletion goes unnoticed.
     */
    private fun clearFileDirectories() {
        FileSaveUtil.tempDirectory(this).deleteRecursively()
        FileSaveUtil.imageDirectory(this, "").deleteRecursively()
        FileSaveUtil.frameImageDirectory(this, "").deleteRecursively()
    }

    /**
     * Enabled state and look are kept in step: disabled uses the disabled drawable at half
     * opacity, enabled uses the dark fill at full opacity.
     */
    private fun handleStatusChange(isEnabled: Boolean) {
        layoutBinding.btnUnderstood.isEnabled = isEnabled
        if (!isEnabled) {
            layoutBinding.btnUnderstood.setBackgroundResource(R.drawable.drawable_rounded_box_disable)
            layoutBinding.btnUnderstood.alpha = 0.5f
        } else {
            layoutBinding.btnUnderstood.setBackgroundResource(R.drawable.drawable_rounded_box_fill_dark)
            layoutBinding.btnUnderstood.alpha = 1f
        }
    }

    private fun updateLayoutForTermsOfUseSettings() {
        with(ViewExtension) {
            layoutBinding.btnUnderstood.hide()
            layoutBinding.btnForSettingsContainer.show()
        }
        val layout: ViewGroup.MarginLayoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // setMargins takes raw pixels, so the inset is 40 on the sides and 100 at the top and
        // bottom whatever the screen density.
        layout.setMargins(40, 100, 40, 100)
        layoutBinding.mainLayout.layoutParams = layout
        layoutBinding.mainLayout.background = getDrawable(R.drawable.drawable_rounded_box_terms_of_use_dialog)
        layoutBinding.btnHolder.background = null
    }

    companion object {
        private const val IS_FROM_SETTINGS = "isFromSettings"
        private const val TAG = "TermsOfUseActivity"
        /**
         * isFromSettings defaults to false, which gives the onboarding flow. Settings callers pass
         * true to get the panel with agree and disagree buttons.
         */
        fun start(context: Context, isFromSettings: Boolean = false) {
            Intent(context, TermsOfUseActivity::class.java).apply {
                putExtra(IS_FROM_SETTINGS, isFromSettings)
                context.startActivity(this)
            }
            // start TermsOfUseActivity class
        }
    }
}

/**
 * Used when the request itself reports an error. If a response body was parsed, its status is
 * appended directly after the failure text.
 */
internal fun showDeleteFailedAlert(scope: TermsOfUseActivity, responseObject: DeleteUserResponse?) {
    scope.progressDialog?.dismiss()
    val message = if (responseObject != null) {
        scope.getString(R.string.user_deletion_api_failed) + responseObject.status
    }else{
        scope.getString(R.string.user_deletion_api_failed)
    }
    val positiveString = scope.getString(R.string.alert_action_ok)
    DialogFactory.createCustomWarningDialog(scope,
        title = message, positiveButtonString = positiveString) { }.show()

}

/**
 * Partial deletion still ends in a full local wipe and restart, but only after the user presses
 * the warning's positive button.
 */
internal fun showPartialDeleteAlert(scope: TermsOfUseActivity, it: Dialog) {
    scope.progressDialog?.dismiss()
    val message = scope.getString(R.string.user_deletion_api_partial)
    val positiveString = scope.getString(R.string.alert_action_ok)
    DialogFactory.createCustomWarningDialog(scope,
        title = message, positiveButtonString = positiveString) {
        scope.clearAppDatasAndRestart(it)
    }.show()

}

/**
 * Used when the server reports the deletion-failed status. Local data is left untouched.
 */
internal fun showGenericDeleteFailedAlert(scope : TermsOfUseActivity){
    scope.progressDialog?.dismiss()
    val message = scope.getString(R.string.user_deletion_api_failed)
    val positiveString = scope.getString(R.string.alert_action_ok)
    DialogFactory.createCustomWarningDialog(scope,
        title = message, positiveButtonString = positiveString) {  }.show()
}

/**
 * On full success there is no alert. Local data is wiped and the app restarts at once.
 */
internal fun restartAfterDeletion(scope: TermsOfUseActivity, it: Dialog) {
    scope.progressDialog?.dismiss()
    scope.clearAppDatasAndRestart(it)
}

/**
 * Used when the response carries no recognised status, including null data. It shows the same text
 * as the generic failure alert.
 */
internal fun showGenericDeleteFailedAlertAfterCheck(scope: TermsOfUseActivity) {
    scope.progressDialog?.dismiss()
    val message = scope.getString(R.string.user_deletion_api_failed)
    val positiveString = scope.getString(R.string.alert_action_ok)
    DialogFactory.createCustomWarningDialog(scope,
        title = message, positiveButtonString = positiveString) {  }.show()
}
