package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

/**
 * Stateless singleton, reusable wherever a dialog-dismiss callback is needed.
 */
internal object DismissDialogAction : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
