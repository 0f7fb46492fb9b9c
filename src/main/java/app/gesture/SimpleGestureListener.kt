/*
 * Each gesture callback forwards to the listener's current touchSession and does nothing while
 * that session is null.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

// Written from CardTouchListener's use: passes taps, long presses and vertical swipes to its TouchSession.
class SimpleGestureListener(private val touchListener: CardTouchListener) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        touchListener.touchSession?.onClick(e)
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        touchListener.touchSession?.onDoubleClick(e)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        touchListener.touchSession?.onLongClick()
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without a start event no distance can be measured, so the fling is left unhandled.
        if (e1 == null) return false
        val dy = e2.y - e1.y
        // Only a mostly vertical fling counts. With dy=-150, dx=40 and velocityY=-300 all three
        // checks pass and it goes to onSwipeTop; a 90-pixel move is rejected.
        if (abs(dy) <= abs(e2.x - e1.x) || abs(dy) < 100f || abs(velocityY) < 100f) return false
        if (dy < 0) touchListener.touchSession?.onSwipeTop() else touchListener.touchSession?.onSwipeBottom()
        return true
    }
}
