/*
 * Dialog callback that confirms text removal: the activity strips the text from the given editor
 * root view, and then the dialog is dismissed.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import android.view.View
import com.elsadex.instaxb2b.util.DialogFactory
import kotlin.jvm.internal.Lambda

internal class RemoveTextDialogAction(private val activity: FrameImageEditActivity, private val rootView: View) : Lambda<Unit>(1), Function1<Dialog, Unit> {
    override fun invoke(removeTextDialog: Dialog) {
        activity.removeTextFromTextEditor(rootView)
        DialogFactory.dismissSafely(removeTextDialog)
    }
}
