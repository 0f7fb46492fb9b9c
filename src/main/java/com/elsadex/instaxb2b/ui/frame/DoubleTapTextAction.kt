/*
 * Callback that receives text entered after a double tap; unless the text equals the cancellation
 * marker, the activity replaces the text in the given editor view.
 */
package com.elsadex.instaxb2b.ui.frame

import android.view.View
import kotlin.jvm.internal.Lambda

internal class DoubleTapTextAction(private val activity: FrameImageEditActivity, private val rootView: View) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(inputText: String) {
        // Skip the cancellation marker
        if (inputText != "_cancelled_") {
            activity.modifyCurrentEditorText(rootView, inputText)
        }
    }
}
