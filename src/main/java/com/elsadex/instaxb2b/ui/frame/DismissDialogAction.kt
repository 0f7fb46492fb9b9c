/*
 * Singleton dialog callback that only dismisses the dialog it is given, through
 * DialogFactory.dismissSafely.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import com.elsadex.instaxb2b.util.DialogFactory
import kotlin.jvm.internal.Lambda

internal object DismissDialogAction : Lambda<Unit>(1), Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        DialogFactory.dismissSafely(dialog)
    }
}
