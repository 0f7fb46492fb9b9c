/*
 * Gesture callbacks for a card view; each one only writes an error-level log entry with an empty
 * tag and message, so gestures have no other effect.
 */
package com.elsadex.instaxb2b.ui.frame

import android.util.Log
import android.view.MotionEvent
import app.gesture.TouchSession

class CardViewTouchListener : TouchSession {
    override fun onDoubleClick(e: MotionEvent) {
        Log.e("","")
    }

    override fun onSwipeTop() {
        Log.e("","")
    }

    override fun onSwipeBottom() {
        Log.e("","")
    }

    override fun onLongClick() {
        Log.e("","")
    }

    override fun onClick(e: MotionEvent) {
        Log.e("","")

    }
}
