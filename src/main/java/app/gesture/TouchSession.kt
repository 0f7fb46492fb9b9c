package app.gesture

import android.view.MotionEvent

// Written from its callers (CardViewTouchListener, SimpleGestureListener): the plain gestures on a card.
interface TouchSession {
    fun onDoubleClick(e: MotionEvent)
    fun onSwipeTop()
    fun onSwipeBottom()
    fun onLongClick()
    fun onClick(e: MotionEvent)
}
