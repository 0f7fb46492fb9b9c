package app.gesture

import android.view.MotionEvent
import android.view.View

// Written from CardTouchListener's use: tells its listener while two fingers move and when the pinch ends.
class PinchDetector(private val pinchListener: PinchListener) {
    private var pinching = false

    fun handleTouch(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2) {
                pinching = true
                pinchListener.onPinch(view)
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pinching) {
                pinching = false
                pinchListener.onPinchEnd(view)
            }
        }
    }
}

/** Forwards a pinch on the dragged view to CardTouchListener's DragScaleListener. */
class PinchListener(private val touchListener: CardTouchListener) {
    fun onPinch(view: View) {
        CardTouchListener.listener?.onScaling(touchListener.draggedView ?: view)
    }

    fun onPinchEnd(view: View) {
        CardTouchListener.listener?.onScaleEnd(touchListener.draggedView ?: view)
    }
}

/** The change of finger spacing since the last move. */
class ScaleDelta {
    var delta = 0f
}
