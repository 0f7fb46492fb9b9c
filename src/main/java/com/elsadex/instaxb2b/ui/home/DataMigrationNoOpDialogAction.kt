/*
 * Dialog callback that accepts the dialog and does nothing with it, not even dismissing it.
 */
package com.elsadex.instaxb2b.ui.home

import android.app.Dialog

internal object DataMigrationNoOpDialogAction : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
    }
}
