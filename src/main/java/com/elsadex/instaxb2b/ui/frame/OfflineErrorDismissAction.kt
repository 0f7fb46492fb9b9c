/*
 * Dismiss-only handler for the offline error dialog in TemplateSharedStatusHandler.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog

internal object OfflineErrorDismissAction : Function1<Dialog, Unit> {
    override fun invoke(d: Dialog) {
        d.dismiss()
    }
}
