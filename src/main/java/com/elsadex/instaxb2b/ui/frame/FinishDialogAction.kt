/*
 * Dialog callback that finishes the edit activity first and then dismisses the dialog through
 * DialogFactory.dismissSafely.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import com.elsadex.instaxb2b.util.DialogFactory
import kotlin.jvm.internal.Lambda

internal class FinishDialogAction(private val activity: FrameImageEditActivity) : Lambda<Unit>(1), Function1<Dialog, Unit> {
    override fun invoke(finishDialog: Dialog) {
        activity.finish()
        DialogFactory.dismissSafely(finishDialog)
    }
}
