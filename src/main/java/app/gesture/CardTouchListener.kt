/*
 * Handles touches on a card's child view by moving it inside its parent and scaling it with a
 * pinch. The pinch and gesture detectors see every event first, then the masked action drives a
 * NONE/DRAG/ZOOM state machine: down starts a drag, a second finger far enough away switches to
 * zoom, moves translate or scale, and pointer-up, up or cancel wind the state back. The handled
 * view's id and the DragScaleListener sit in the companion object, so every instance shares them,
 * and only the view whose id matches may be moved or scaled. moveView and clampToBounds apply the
 * same translation limits, built from the parent size, the view's scaled size and the card's
 * content margins.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.MediaHelper
import app.util.applyScale
import app.util.clamp
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.Helper
import kotlin.math.sqrt

class CardTouchListener(
    val context: Context,
    cardType: CardType
) : View.OnTouchListener {
    /**
     * View that drag and zoom act on; onTouch never assigns it, so while it is null those branches
     * only compare ids and change nothing.
     */
    var draggedView: View? = null
    /**
     * Last position of the tracked pointer in the touched view's local coordinates; set on down
     * and moved to the remaining finger when the tracked one lifts.
     */
    var lastX = 0f
    var lastY = 0f
    /**
     * Distance between the first two pointers at the last zoom step; each move subtracts it to get
     * an incremental scale change.
     */
    var lastSpacing = 0f
    /**
     * -1 means no pointer is tracked, so findPointerIndex fails and moves are ignored until the
     * next down.
     */
    var activePointerId = -1
    var touchMode: TouchMode = TouchMode.NONE
    var scaleStep = 0.01f

    val pinchDetector = PinchDetector(PinchListener(this))
    var touchSession: TouchSession? = null

    val cardWidth = 100
    val cardHeight = 100

    // Margins are always taken for the mini card layout
    val cardType = CardType.MINI

    val gestureDetector = GestureDetector(context, SimpleGestureListener(this))

    var zoomThreshold = 10f

    /**
     * Always returns true, so the view keeps receiving the whole gesture; any exception from a
     * step is printed and the event is still consumed.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        try {
            pinchDetector.handleTouch(view, event)
            gestureDetector.onTouchEvent(event)

            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    // Set only when empty, so the first view touched keeps the shared claim until
                    // up or cancel clears it, and other views sharing the id field cannot move
                    // meanwhile.
                    if (draggedViewId == null) {
                        draggedViewId = view.id
                    }
                    touchMode = TouchMode.DRAG
                    lastX = event.x
                    lastY = event.y
                    val rawX = event.rawX
                    val rawY = event.rawY
                    activePointerId = event.getPointerId(0)
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // Example: pointers at (0,0) and (30,40) give a spacing of 50, which is above
                    // 10, so the mode becomes ZOOM; two fingers nearly on top of each other stay
                    // in DRAG.
                    lastSpacing = spacing(event)
                    if (lastSpacing > 10f) {
                        touchMode = TouchMode.ZOOM
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // Takes the index of the lifting pointer out of the action bits; for example,
                    // an action of 0x0106 yields index 1.
                    val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    val pointerId = event.getPointerId(pointerIndex)
                    if (pointerId == activePointerId) {
                        // When the tracked finger lifts, tracking moves to the other of the first
                        // two pointers, so a drag with the remaining finger continues without a
                        // jump.
                        val newPointerIndex = if (pointerIndex == 0) 1 else 0
                        lastX = event.getX(newPointerIndex)
                        lastY = event.getY(newPointerIndex)
                        activePointerId = event.getPointerId(newPointerIndex)
                    }
                    // Reported with true once the pinch ends, after the incremental false reports
                    // from ZOOM moves; the view is then pulled back inside its limits.
                    CardTouchListener.listener?.onScaled(view, true)
                    clampToBounds(view)
                    touchMode = TouchMode.NONE
                }
                MotionEvent.ACTION_MOVE -> {
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    if (pointerIndex != -1) {
                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)

                        when (touchMode) {
                            TouchMode.DRAG -> {
                                draggedView?.let {
                                    listener?.onViewDragging(it)
                                }
                                if (view.id == draggedViewId) {
                                    // Offset from the touch-down point in the view's own coordinates
                                    val deltaX = x - lastX
                                    val deltaY = y - lastY
                                    moveView(draggedView, deltaX, deltaY)
                                }
                            }
                            TouchMode.ZOOM -> {
                                if (view.id == draggedViewId) {
                                    val pointDistance = spacing(event)
                                    val scaleDelta = ScaleDelta()
                                    // Positive when the fingers spread: spacing going from 50 to
                                    // 60 gives +10, and saving 60 makes the next move report only
                                    // its own change.
                                    scaleDelta.delta = pointDistance - lastSpacing
                                    lastSpacing = pointDistance
                                    draggedView?.let { dragView ->
                                        val centerX = event.x
                                        val centerY = event.y

                                        applyScale(scaleDelta.delta)
                                        dragView.measuredHeight
                                        dragView.measuredWidth
                                        dragView.requestLayout()
                                        listener?.onScaled(dragView, false)
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A pinch ends through pointer-up, which resets the mode to NONE, so
                    // onViewDragged is reported only for gestures still in DRAG.
                    if (touchMode == TouchMode.DRAG) {
                        listener?.onViewDragged(view)
                    }
                    activePointerId = -1
                    touchMode = TouchMode.NONE
                    draggedViewId = null
                }
                MotionEvent.ACTION_CANCEL -> {
                    activePointerId = -1
                    touchMode = TouchMode.NONE
                    draggedViewId = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Reads pointers 0 and 1, so it needs at least two pointers; with one, getX(1) throws and
     * onTouch's catch swallows it.
     */
    fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    /**
     * Worked limits: parent width 1000, view width 400 and scale 1.5 give viewWidth 1000 - 600 =
     * 400, half of it 200, and with a horizontal margin of 20, maxX = 1000 - 200 - 20 = 780 and
     * minX = -780.
     */
    fun moveView(view: View?, deltaX: Float, deltaY: Float) {
        if (view == null) return

        // The cast throws if the parent is not a ConstraintLayout; calls from onTouch catch that.
        val parentLayout = view.parent as ConstraintLayout

        // Get content margins of the card
        val parentBounds = CompositeImageUtil(context).getContentMargin(cardType)

        val parentWidth = parentLayout.width.toFloat()
        val viewWidth = parentWidth - view.width * MediaHelper.getImageScale(view)
        val parentHeight = parentLayout.height.toFloat()
        val viewHeight = parentHeight - view.height * MediaHelper.getImageScale(view)

        val minX = -(parentLayout.width - (if (viewWidth == 0f) viewWidth else viewWidth / 2) - parentBounds.horizontalMargin)
        val maxX = parentLayout.width - (if (viewWidth == 0f) viewWidth else viewWidth / 2) - parentBounds.horizontalMargin
        val minY = -(parentLayout.height - (if (viewHeight == 0f) viewHeight else viewHeight / 2) - parentBounds.verticalMargin)
        val maxY = parentLayout.height - (if (viewHeight == 0f) viewHeight else viewHeight / 2) - parentBounds.verticalMargin


        // Get delta coordinates based on matrix
        val points = floatArrayOf(deltaX, deltaY)
        // mapVectors applies the view's matrix without its translation, so a local offset is
        // turned into parent space; a view scaled by 2 turns a 5 px finger move into 10 px.
        view.matrix.mapVectors(points)

        val newX = view.translationX + points[0]
        val newY = view.translationY + points[1]

        // Apply clamped translation (bounding it within the parent bounds)
        view.translationX = clamp(newX, minX, maxX)
        view.translationY = clamp(newY, minY, maxY)
    }


    /**
     * if card resized, card x, y coordinations fixed ranges
     * */
    fun clampToBounds(view: View) {
        // Uses the same limits as moveView but adds no offset; called after a pinch so a changed
        // scale cannot leave the view outside its range.
        val parentLayout = view.parent as ConstraintLayout
        val parentBounds = CompositeImageUtil(context).getContentMargin(cardType)
        val parentWidth = parentLayout.width.toFloat()
        val viewWidth = parentWidth - view.width * MediaHelper.getImageScale(view)
        val parentHeight = parentLayout.height.toFloat()
        val viewHeight = parentHeight - view.height * MediaHelper.getImageScale(view)

        val minX = -(parentLayout.width - (if (viewWidth == 0f) viewWidth else viewWidth / 2) - parentBounds.horizontalMargin)
        val maxX = parentLayout.width - (if (viewWidth == 0f) viewWidth else viewWidth / 2) - parentBounds.horizontalMargin
        val minY = -(parentLayout.height - (if (viewHeight == 0f) viewHeight else viewHeight / 2) - parentBounds.verticalMargin)
        val maxY = parentLayout.height - (if (viewHeight == 0f) viewHeight else viewHeight / 2) - parentBounds.verticalMargin

        val displayX = view.translationX
        val displayY = view.translationY

        // Restrict translation so the view stays within the parent bounds
        view.translationX = clamp(displayX, minX, maxX)
        view.translationY = clamp(displayY, minY, maxY)
    }


    companion object {
        private val cardWidth = Helper.dpToPx(50f)
        private val cardHeight = Helper.dpToPx(50f)

        /**
         * Companion field shared by every instance; null means no view holds the gesture.
         */
        var draggedViewId : Int? = null

        var listener: DragScaleListener? = null
    }
}
