/*
 * Parameterless callback that finishes the top screen activity it was built with.
 */
package com.elsadex.instaxb2b.ui.home

internal class ErrorDialogFinishAction(private val activity: TopScreenActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
