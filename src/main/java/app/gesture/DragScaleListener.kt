package app.gesture

import android.view.View

// Written from its callers (FrameImageEditActivity, CardTouchListener): drag and pinch progress of the dragged view.
interface DragScaleListener {
    fun onViewDragging(view: View)
    fun onScaling(view: View)
    fun onScaled(view: View, flip: Boolean)
    fun onViewDragged(view: View)
    fun onScaleEnd(view: View)
}

/** The one listener every CardTouchListener reports to (CardTouchListener.listener). */
fun CardTouchListener.Companion.setListener(dragScaleListener: DragScaleListener?) {
    listener = dragScaleListener
}
