/*
 * A dialog callback that does nothing but dismiss the dialog.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

object DismissDeleteCancelHandler : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
