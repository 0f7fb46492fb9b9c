/*
 * Two-argument callback that ignores both of its arguments and replaces the given dialog with a
 * non-cancelable offline warning. The warning's message is followed by the no-internet app error
 * code in parentheses.
 */
package com.elsadex.instaxb2b.ui.home

import android.app.Dialog
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.util.DialogFactory

internal class MigrateTemplateCallback(
    private val activity: TopScreenActivity,
    private val dialog: Dialog
) : Function2<Int?, Int, Unit> {
    override fun invoke(url: Int?, responseCode: Int) {
        // The dialog work is posted to the UI thread, so this callback can be invoked from any
        // thread.
        activity.runOnUiThread { showOfflineErrorDialog(dialog, activity) }
    }

    companion object {
        fun showOfflineErrorDialog(
            dialog: Dialog,
            activity: TopScreenActivity
        ) {
            // The passed dialog is dismissed first, so the warning takes its place rather than
            // stacking on top of it.
            dialog.dismiss()
            val dialog = DialogFactory.createCustomWarningDialog(activity,
                    activity.getString(R.string.migration_offline_error_message) + " (" + AppErrorCodes.APP_NO_INTERNET_ERROR.value + ")",
                    activity.getString(R.string.alert_action_ok), false) {}
            dialog.show()
        }
    }
}
