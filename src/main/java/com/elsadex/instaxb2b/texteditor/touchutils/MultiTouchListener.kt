/*
 * Turns touch events on a view into dragging, pinch-resizing, rotation and tap callbacks for a
 * separately set zoomable view inside a RelativeLayout. onTouch passes each event first to a
 * ScaleGestureDetector and a GestureDetector, then runs its own NONE/DRAG/ZOOM state machine keyed
 * on one active pointer id. Drags go through adjustTranslation, which snaps to the parent's centre
 * and keeps the view within half the parent's size. Two-finger moves and scale callbacks go
 * through move, which resizes within TextEditor limits and rotates. Results go to a listener
 * stored in the companion object, so every instance shares it and each setOnMultiTouchListener
 * call replaces it for all.
 */
package com.elsadex.instaxb2b.texteditor.touchutils

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.components.AutoResizeTextView
import com.elsadex.instaxb2b.util.Helper
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Install it on the view that receives touches and call setZoomableView first; until then drags
 * and resizes do nothing, because every transform targets zoomableView.
 */
class MultiTouchListener(
    private val deleteView: View?,
    private val parentView: RelativeLayout,
    private val mIsTextPinchZoomable: Boolean,
    private val isGuideSnappingEnabled: Boolean,
    private val isStickerIcon: Boolean,
    private val context: Context
) : View.OnTouchListener {
    private val isRotateEnabled = true
    private val isTranslateEnabled = true
    private val isScaleEnabled = true
    /**
     * Limits copied into each TransformInfo that onScale builds.
     */
    private val minimumScale = 0.5f
    private val maximumScale = 10.0f

    /**
     * Id of the pointer whose coordinates drive dragging; INVALID_POINTER_ID (-1) between
     * gestures.
     */
    private var mActivePointerId = INVALID_POINTER_ID
    /**
     * View-local finger position at ACTION_DOWN, which ACTION_MOVE does not update: the view moves
     * with the finger, so the finger's local position minus this one is the step since the last
     * move.
     */
    private var mPrevX = 0f
    private var mPrevY = 0f
    private var mPrevRawX = 0f
    private var mPrevRawY = 0f
    private val mScaleGestureDetector = ScaleGestureDetector(ScaleGestureListener())
    private val mGestureListener = GestureDetector(context, GestureListener())
    private var currentMode = Mode.NONE

    private var mOnGestureControl: OnGestureControl? = null

    /**
     * Finger spacing at the previous zoom step; a change from 200 to 230 adds 30 px to both width
     * and height in move.
     */
    var oldZoomDistance = 0.0f
    private var zoomableView: View? = null

    /**
     * Buffer reused by isViewInBounds to avoid allocating on every ACTION_UP.
     */
    private val location = IntArray(2)

    //create a new rect of same dimensions of the delete button
    private var outRect: Rect =
        if (deleteView != null) Rect(
            deleteView.left,
            deleteView.top,
            deleteView.right,
            deleteView.bottom
        ) else Rect(0, 0, 0, 0)

    fun setOnGestureControl(mOnGestureControl: OnGestureControl?) {
        this.mOnGestureControl = mOnGestureControl
    }

    /**
     * Writes to the companion field, so the listener applies to all instances, not just this one.
     */
    fun setOnMultiTouchListener(multiTouchListener: OnMultiTouchListener) {
        onMultiTouchListener = multiTouchListener
    }

    fun setZoomableView(view: View) {
        zoomableView = view
    }

    /**
     * The drawing rect is in the view's own coordinates; offsetting it by the on-screen location
     * allows comparison with rawX/rawY screen coordinates.
     */
    private fun isViewInBounds(view: View, x: Int, y: Int): Boolean {
        view.getDrawingRect(outRect)
        view.getLocationOnScreen(location)
        outRect.offset(location[0], location[1])
        return outRect.contains(x, y)
    }

    /**
     * Always returns true, so this listener consumes the whole event stream, including events the
     * detectors already handled.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        mScaleGestureDetector.onTouchEvent(view, event)
        mGestureListener.onTouchEvent(event)

        if (!isTranslateEnabled) {
            return true
        }
        val action = event.action
        val pointerIndex: Int
        val X = event.rawX.toInt()
        val Y = event.rawY.toInt()

        // actionMasked has the pointer-index bits cleared, so AND-ing it with action yields the
        // masked value and secondary-pointer events match their base constants.
        when (action and event.actionMasked) {
            // A new gesture always starts as a drag; the delete target is shown for as long as the
            // finger stays down.
            MotionEvent.ACTION_DOWN -> {
                currentMode = Mode.DRAG
                mPrevX = event.x
                mPrevY = event.y
                mPrevRawX = event.rawX
                mPrevRawY = event.rawY
                mActivePointerId = event.getPointerId(0)
                deleteView?.visibility = View.VISIBLE
                zoomableView?.bringToFront()
            }

            MotionEvent.ACTION_MOVE -> {
                // findPointerIndex gives -1 when the tracked id is not in this event, for example
                // after ACTION_CANCEL; the move is then ignored.
                pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex != -1) {
                    val currentX = event.getX(pointerIndex)
                    val currentY = event.getY(pointerIndex)

                    if (currentMode == Mode.DRAG) {
                        adjustTranslation(
                            zoomableView,
                            currentX - mPrevX,
                            currentY - mPrevY,
                            isGuideSnappingEnabled
                        )
                    } else if (currentMode == Mode.ZOOM) {
                        // The spacing change since the last step becomes distanceZoomed, which
                        // move adds to both dimensions; this step moves no pivot.
                        val pinchedDistance = Helper.spacing(event)
                        val transformInfo = TransformInfo()
                        transformInfo.distanceZoomed = pinchedDistance - oldZoomDistance
                        oldZoomDistance = pinchedDistance

                        move(
                            zoomableView,
                            transformInfo,
                            isStickerIcon,
                            context
                        )
                    }
                }
            }

            // The release point is tested against the delete view in screen coordinates before the
            // view is hidden, so dropping onto it requests removal.
            MotionEvent.ACTION_UP -> {
                mActivePointerId = INVALID_POINTER_ID
                if (deleteView != null && isViewInBounds(deleteView, X, Y)) {
                    onMultiTouchListener?.onRemoveViewListener(zoomableView)
                }
                deleteView?.visibility = View.GONE
                onMultiTouchListener?.onGuidelineShow(showVertical = false, showHorizontal = false)
                currentMode = Mode.NONE
            }
            // Lifting any finger ends dragging and zooming; the remaining finger does nothing
            // until a new ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> {
                onMultiTouchListener?.onGuidelineShow(
                    showVertical = false, showHorizontal = false
                )
                // Kotlin infix calls associate left: (action and 0xff00) shr 8, e.g. 0x0106 gives
                // pointer index 1.
                val pointerIndex2 = action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex2)
                if (pointerId == mActivePointerId) {
                    // Assumes two pointers: tracking passes to whichever of index 0 or 1 was not
                    // lifted.
                    val newPointerIndex = if (pointerIndex2 == 0) 1 else 0
                    mPrevX = event.getX(newPointerIndex)
                    mPrevY = event.getY(newPointerIndex)
                    mActivePointerId = event.getPointerId(newPointerIndex)
                }
                currentMode = Mode.NONE
            }

            MotionEvent.ACTION_POINTER_DOWN -> {

                // Spacing of 10 px or less leaves the mode unchanged, so a tiny second touch stays
                // a drag.
                oldZoomDistance = Helper.spacing(event)
                if (oldZoomDistance > 10f) {
                    currentMode = Mode.ZOOM
                }
            }

            // Resets only pointer tracking and mode.
            MotionEvent.ACTION_CANCEL -> {
                mActivePointerId = INVALID_POINTER_ID
                currentMode = Mode.NONE
            }
        }
        return true
    }

    /**
     * Only onClick must be implemented; double-click and long-click default to no-ops.
     */
    interface OnGestureControl {
        fun onClick()

        fun onDoubleClick() {}

        fun onLongClick() {}
    }

    /**
     * Records the focus point when scaling starts; later deltas are measured from that fixed
     * pivot.
     */
    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        private var mPivotX = 0f
        private var mPivotY = 0f
        private val mPrevSpanVector = Vector2D()

        /**
         * The pivot and span are recorded only when the zoomable view contains a contentTextView;
         * the return value tells the detector whether to begin scaling.
         */
        override fun onScaleBegin(view: View?, detector: ScaleGestureDetector?): Boolean {
            zoomableView?.findViewById<AutoResizeTextView>(R.id.contentTextView)?.let {
                mPivotX = detector!!.focusX
                mPivotY = detector.focusY
                // Span at the start; onScale measures rotation against it.
                mPrevSpanVector.set(detector.currentSpanVector)
                it.setZoomBehaviour()
            }

            return mIsTextPinchZoomable
        }

        /**
         * Builds a TransformInfo from the detector, but move acts on just deltaAngle and
         * distanceZoomed; the latter stays 0 here, so the size is written back at its measured
         * value when within limits.
         */
        override fun onScale(view: View?, detector: ScaleGestureDetector?): Boolean {

            zoomableView?.let {

                val info = TransformInfo()
                info.deltaScale =
                    if (this@MultiTouchListener.isScaleEnabled) detector!!.scaleFactor else 1f
                info.deltaAngle =
                    if (this@MultiTouchListener.isRotateEnabled) Vector2D.getAngle(
                        mPrevSpanVector,
                        detector!!.currentSpanVector
                    ) else 0f
                info.deltaX =
                    if (this@MultiTouchListener.isTranslateEnabled) detector!!.focusX - mPivotX else 0f
                info.deltaY =
                    if (this@MultiTouchListener.isTranslateEnabled) detector!!.focusY - mPivotY else 0f
                info.pivotX = mPivotX
                info.pivotY = mPivotY
                info.minimumScale = this@MultiTouchListener.minimumScale
                info.maximumScale = this@MultiTouchListener.maximumScale
                move(it, info, isStickerIcon, context)
            }

            // Returns the opposite of the flag returned by onScaleBegin.
            return !mIsTextPinchZoomable
        }
    }

    /**
     * Forwards tap, double-tap and long-press events to mOnGestureControl, if one is set.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            mOnGestureControl?.onClick()
            // Reports single tap-ups as handled to the GestureDetector.
            return true
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            mOnGestureControl?.onDoubleClick()
            return super.onDoubleTap(event)
        }

        override fun onLongPress(event: MotionEvent) {
            super.onLongPress(event)
            mOnGestureControl?.onLongClick()
        }
    }

    /**
     * NONE between gestures, DRAG after ACTION_DOWN, ZOOM after a second finger lands far enough
     * away.
     */
    enum class Mode {
        NONE, DRAG, ZOOM
    }

    /**
     * Per-step changes handed to move; a new instance is built for every event.
     */
    class TransformInfo {
        var deltaX = 0f
        var deltaY = 0f
        var deltaAngle: Float = 0.toFloat()
        var deltaScale: Float = 0.toFloat()
        var pivotX: Float = 0.toFloat()
        var pivotY: Float = 0.toFloat()
        var minimumScale: Float = 0.toFloat()
        var maximumScale: Float = 0.toFloat()
        var distanceZoomed: Float = 0.toFloat()
    }

    /**
     * Callbacks for removal, guideline display, rotation and scaling.
     */
    interface OnMultiTouchListener {
        fun onRemoveViewListener(view: View?)
        fun onEditTextClickListener(text: String, colorCode: Int)
        fun onGuidelineShow(showVertical: Boolean, showHorizontal: Boolean)
        fun onRotated(view: View)
        fun onScaled(view: View)
    }

    companion object {
        private const val INVALID_POINTER_ID = -1
        /**
         * Static and shared by every MultiTouchListener.
         */
        private var onMultiTouchListener: OnMultiTouchListener? = null

        /**
         * Brings an angle back into [-180, 180] with one correction: 190 becomes -170 and -200
         * becomes 160.
         */
        private fun adjustAngle(angle: Float): Float {
            var finalAngle = angle
            if (finalAngle > 180.0f) {
                finalAngle -= 360.0f
            } else {
                if (angle < -180.0f) {
                    finalAngle += 360.0f
                }
            }
            return finalAngle
        }

        /**
         * mapVectors turns the local finger delta into parent space using the view's rotation and
         * scale. Within the snap band of centre, each axis snaps to 0 if snapping is on. Otherwise
         * the translation is applied only if the view stays within half the parent's size; with a
         * parent 1000 px wide, an X of 520 is rejected and the view stays put.
         */
        private fun adjustTranslation(
            view: View?,
            deltaX: Float,
            deltaY: Float,
            moveEnabled: Boolean
        ) {
            view?.let {
                val deltaVector = floatArrayOf(deltaX, deltaY)
                view.matrix.mapVectors(deltaVector)
                val newXPosition = it.translationX + deltaVector[0]
                val newYPosition = it.translationY + deltaVector[1]

                // Throws if the parent is not a ViewGroup.
                val parent = it.parent as ViewGroup
                val parentHeight = parent.measuredHeight
                val parentWidth = parent.measuredWidth

                val horizontalCenterReached =
                    abs(newXPosition) < CENTER_SNAP_HALF_WIDTH
                val verticalCenterReached =
                    abs(newYPosition) < CENTER_SNAP_HALF_WIDTH

                // Requires a listener to be set before the first drag. Horizontal centring shows
                // the vertical guide, and vertical centring the horizontal one.
                onMultiTouchListener!!.onGuidelineShow(
                    horizontalCenterReached, verticalCenterReached
                )

                if (horizontalCenterReached && moveEnabled) {
                    it.translationX = 0f
                } else if (abs(newXPosition) <= parentWidth / 2f) {
                    it.translationX = newXPosition
                }

                if (verticalCenterReached && moveEnabled) {
                    it.translationY = 0f
                } else if (abs(newYPosition) <= parentHeight / 2f) {
                    it.translationY = newYPosition
                }
            }
        }

        /**
         * Adds distanceZoomed to both measured dimensions: 300x100 with +30 becomes 330x130. That
         * applies only if the width lies within MIN/MAX_TEXTVIEW_SIZE plus twice the
         * text_view_margin dimension and the height is at least the minimum plus that margin.
         * Height has no upper limit. The pivot then moves to the new centre.
         */
        private fun move(
            view: View?,
            info: TransformInfo,
            isSticker: Boolean,
            context: Context
        ) {
            view?.let {
                var changedHeight = info.distanceZoomed.roundToInt()
                val changedWidth = changedHeight + view.measuredWidth
                changedHeight += view.measuredHeight

                val margin = (context.resources.getDimension(R.dimen.text_view_margin) * 2).toInt()

                if (changedWidth <= TextEditor.MAX_TEXTVIEW_SIZE + margin && changedWidth >= TextEditor.MIN_TEXTVIEW_SIZE + margin && changedHeight >= TextEditor.MIN_TEXTVIEW_SIZE + margin) {
                    it.layoutParams.height = changedHeight
                    it.layoutParams.width = changedWidth

                    setPivotPoint(
                        it,
                        it.layoutParams.width / 2f,
                        it.layoutParams.height / 2f
                    )
                }

                // The stored rotation is wrapped so it stays near the [-180, 180] range.
                val rotation =
                    adjustAngle(view.rotation + info.deltaAngle)
                it.rotation = rotation
                onMultiTouchListener?.onRotated(it)

                // Layout-param changes take effect only after a layout pass.
                view.requestLayout()
                onMultiTouchListener?.onScaled(it)
            }

        }

        /**
         * Writes the pivot only when it differs, avoiding redundant property updates.
         */
        private fun setPivotPoint(
            view: View?,
            newPivotX: Float,
            newPivotY: Float
        ) {
            view?.let {
                if (view.pivotX != newPivotX || view.pivotY != newPivotY) {
                    view.pivotX = newPivotX
                    view.pivotY = newPivotY
                }
            }
        }

        /**
         * Half-width of the centre snap band: 10 dp converted to pixels by Helper.dpToPx.
         */
        private val CENTER_SNAP_HALF_WIDTH = Helper.dpToPx(10f)
    }
}
