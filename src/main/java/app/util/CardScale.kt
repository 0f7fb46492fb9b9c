package app.util

import app.gesture.CardTouchListener

// Written from CardTouchListener's calls: the pinch scale step and the bounds clamp.

/**
 * Scales the dragged view by the change of finger spacing (in the view's own units), kept between
 * scaleStep (the frame's smallest scale) and zoomThreshold (its largest).
 */
fun CardTouchListener.applyScale(delta: Float) {
    val view = draggedView ?: return
    if (view.width <= 0) return
    val scale = clamp(view.scaleX * (1f + delta / view.width), scaleStep, zoomThreshold)
    view.scaleX = scale
    view.scaleY = scale
}

fun clamp(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value
