/*
 * A dialog callback that just dismisses the dialog passed in.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

object DismissWarningHandler : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
