/*
 * A dialog callback whose only action is dismissing its dialog.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

object DismissQrDialogHandler : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
