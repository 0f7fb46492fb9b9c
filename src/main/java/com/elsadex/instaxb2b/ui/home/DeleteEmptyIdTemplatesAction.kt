/*
 * Dialog callback that removes every stored template whose id is empty from the database, then
 * dismisses the dialog it received.
 */
package com.elsadex.instaxb2b.ui.home

import android.app.Dialog
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient

internal object DeleteEmptyIdTemplatesAction : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        InstaxDatabaseClient.shared.deleteTemplatesWithEmptyIdsFromDB()
        dialog.dismiss()
    }
}
