/*
 * Extension helpers for Android views covering visibility, enabled state with dimming,
 * anti-aliased software layers, a minimum width fitted to a text, a one-shot layout callback,
 * pressed-state alpha feedback and drawable tinting. The plain-function wrappers delegate to the
 * extension forms. Inside the object, an extension and a one-argument function with the same name
 * compile to the same JVM signature, so each wrapper carries its own @JvmName to avoid that clash.
 */
package com.elsadex.instaxb2b.util.extensions

import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.roundToInt

object ViewExtension {

    /**
     * Draws the view through a software layer composited with an anti-aliased, bitmap-filtering
     * paint, which turns off hardware acceleration for this view until its layer type is changed
     * again.
     */
    fun View.removeJaggedEdges() {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
    }

    /**
     * Measures with the view's own paint, so the width matches the current text size and typeface;
     * for example, a measured 42.6 px rounds to a minimum width of 43.
     */
    fun TextView.setMinWidthWithText(text: String) {
        val mWidth = this.paint.measureText(text).roundToInt()
        this.minWidth = mWidth
    }

    /**
     * Runs callback once, after the next global layout pass; the listener unregisters itself
     * first, so later layouts don't fire it again.
     */
    fun View.doOnGlobalLayout(callback: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The observer is fetched again here instead of being captured, because the
                    // one obtained at registration can become invalid before the layout happens.
                    viewTreeObserver
                        .removeOnGlobalLayoutListener(this)

                    callback()
                }
            }
        )
    }

    /**
     * enable always restores alpha to 1, so any alpha the view had before disable is lost.
     */
    fun View.disable(alpha: Float = 0.3f) {
        this.alpha = alpha
        isEnabled = false
        isClickable = false
    }

    fun View.enable() {
        alpha = 1f
        isEnabled = true
        isClickable = true
    }

    /**
     * Alpha drops on ACTION_DOWN and returns to 1 only on ACTION_UP or ACTION_CANCEL; returning
     * false leaves the event unconsumed, so normal click handling still runs.
     */
    fun Iterable<View>.enablePressedStateProperty(alpha: Float = 0.3f) {
        this.forEach {
            it.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    view.alpha = alpha
                } else if (motionEvent.action == MotionEvent.ACTION_UP ||
                    motionEvent.action == MotionEvent.ACTION_CANCEL) {
                    view.alpha = 1f
                }
                false
            }
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, while gone frees it.
     */
    fun View.hide() {
        visibility = View.INVISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    // Most callers use the plain-function form, ViewExtension.hide(view) or an imported hide(view).
    @JvmName("hideView")
    fun hide(view: View) = view.hide()

    @JvmName("goneView")
    fun gone(view: View) = view.gone()

    @JvmName("showView")
    fun show(view: View) = view.show()

    @JvmName("disableView")
    fun disable(view: View, alpha: Float = 0.3f) = view.disable(alpha)

    @JvmName("enableView")
    fun enable(view: View) = view.enable()

    /**
     * Needs a drawable already set on the view, and it tints that drawable object directly.
     */
    fun ImageView.setTintColor(tintColor: Int) {
        this.drawable.setTint(tintColor)
    }
}
