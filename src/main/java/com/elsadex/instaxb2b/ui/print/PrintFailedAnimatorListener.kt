/*
 * Re-enables the activity's print button when an animation ends; the start, cancel and repeat
 * callbacks do nothing.
 */
package com.elsadex.instaxb2b.ui.print

import android.animation.Animator

class PrintFailedAnimatorListener(private val printPreviewActivity: PrintPreviewActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation re-enables the
     * button too.
     */
    override fun onAnimationEnd(animator: Animator) {
        printPreviewActivity.updatePrintButtonState(true)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
