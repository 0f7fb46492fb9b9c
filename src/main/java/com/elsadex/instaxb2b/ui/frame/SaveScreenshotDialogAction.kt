/*
 * Dialog callback that hands the screenshot URI held in the shared ObjectRef to setFrameData, then
 * finishes the activity and dismisses the dialog; the URI is read when the callback runs.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import android.net.Uri
import com.elsadex.instaxb2b.util.DialogFactory
import kotlin.jvm.internal.Lambda

internal class SaveScreenshotDialogAction(private val activity: FrameImageEditActivity, private val textScreenshotUri: kotlin.jvm.internal.Ref.ObjectRef<Uri>) : Lambda<Unit>(1), Function1<Dialog, Unit> {
    override fun invoke(saveScreenshotDialog: Dialog) {
        this.activity.setFrameData(this.textScreenshotUri.element)
        this.activity.finish()
        DialogFactory.dismissSafely(saveScreenshotDialog)
    }
}
