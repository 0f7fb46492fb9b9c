package com.elsadex.instaxb2b.ui.custom_views.scroll_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A [NestedScrollView] that detects user scrolling and invokes callbacks in [userScrollListener]
 */
class NestedScrollViewWithUserScrollCallback : NestedScrollView {
    // API
    interface UserScrollListener {
        fun onScrolledByUser()
    }

    // Movement amount threshold in pixels so that we don't send too many user scroll events if the user
    // jitters their finger on the screen
    private var scrollChangeThreshold = 10

    // Callback
    private var userScrollListener: UserScrollListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context, null)

    /**
     * downY is only recorded while a listener is set. The event is always passed to super, so
     * normal scrolling is unaffected.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        userScrollListener?.apply {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Distance is measured from the ACTION_DOWN point, so every further move past
                    // the threshold fires again. With threshold 10 and down at y=100, a move to
                    // 111 fires and a move to 105 does not.
                    if (Math.abs(downY - motionEvent.y) > scrollChangeThreshold) {
                        userScrollListener?.onScrolledByUser()
                    }
                }
            }
        }
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Each call resets the threshold, to 10 px unless one is given.
     */
    fun setUserScrollListener(threshold: Int = 10, listener: UserScrollListener) {
        scrollChangeThreshold = threshold
        userScrollListener = listener
    }

    private var downY = 0f
}
