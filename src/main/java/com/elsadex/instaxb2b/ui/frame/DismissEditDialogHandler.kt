/*
 * A dialog callback that only closes the dialog it receives.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

object DismissEditDialogHandler : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
