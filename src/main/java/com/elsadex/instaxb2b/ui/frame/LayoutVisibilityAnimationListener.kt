/*
 * Sets a view's visibility only when an animation ends, so it stays unchanged while animating;
 * start and repeat events are ignored.
 */
package com.elsadex.instaxb2b.ui.frame

import android.view.View
import android.view.animation.Animation

class LayoutVisibilityAnimationListener(private val view: View, private val targetVisibility: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = targetVisibility
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
