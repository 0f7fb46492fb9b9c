package com.elsadex.instaxb2b.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

object ViewUtil {

    /**
     * Shared by all callers, so an accepted click on one view blocks clicks on any other view
     * within the threshold.
     */
    private var lastClicked = 0L

    /**
     * To add end to end Constraint for given endView to End of startView in constraintLayout
     * applying end constraint end of end view to end of start view in constraint layout
     */
    fun addEndToEndConstraint(layout: ConstraintLayout, startView: View, endView: View) {
        val constraint = ConstraintSet()
        constraint.clone(layout)
        constraint.connect(endView.id, ConstraintSet.END, startView.id, ConstraintSet.END)
        constraint.applyTo(layout)
    }

    /**
     * To add end to start Constraint for given endView to Start of startView in constraintLayout
     * applying end constraint end of end view to start of start view in constraint layout
     */
    fun addEndToStartConstraint(layout: ConstraintLayout, startView: View, endView: View) {
        val constraint = ConstraintSet()
        constraint.clone(layout)
        constraint.connect(endView.id, ConstraintSet.END, startView.id, ConstraintSet.START)
        constraint.applyTo(layout)
    }

    /**
     * To avoid multiple clicks on some UI Elements.
     * @param forThreshold provide threshold in milliseconds to consider the
     * current and previous clicks are too close and not allow it(default 1000 milli sec)
     */
    fun avoidMultipleClick(forThreshold: Int = 1000): Boolean {
        // elapsedRealtime is monotonic, so clock changes don't matter. Rejected clicks leave
        // lastClicked unchanged, so the window counts from the last accepted click.
        if (SystemClock.elapsedRealtime() - lastClicked < forThreshold) {
            return false
        }
        lastClicked = SystemClock.elapsedRealtime()
        return true
    }


    /**
     * Size comes from measured dimensions, so the base view must be measured; a zero width or
     * height makes createBitmap throw.
     */
    fun getBitmapFromViews(baseImageView: View, isMirror: Boolean = false, vararg views: View): Bitmap {
        val width = baseImageView.measuredWidth
        val height = baseImageView.measuredHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // Mirror output keeps a transparent background; otherwise it is filled white first.
        if (isMirror.not())
            canvas.drawColor(Color.WHITE)

        baseImageView.draw(canvas)

        // Each view draws at the canvas origin in argument order, later ones on top; view
        // positions are not applied.
        for (eachView in views) {
            eachView.draw(canvas)
        }

        return bitmap
    }

    fun isTablet(context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        val screenSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // LARGE and XLARGE both count as tablet.
        val isTablet = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
        return isTablet
    }

    /**
     * alpha defaults to 1 even when disabling, so pass a value to dim disabled views.
     */
    fun setEnableOrDisableViews(views: Array<View>, isClickable: Boolean, alpha: Float = 1f) {
        if (isClickable) {
            views.forEach {
                it.isEnabled = isClickable
                it.alpha = alpha
            }
        }
        else {
            views.forEach {
                it.isEnabled = isClickable
                it.alpha = alpha
            }
        }
    }


    /**
     * To change the Transparency on View by 0.3f if view is pressed or Moved and
     * set to 1 while removing finger from view (action_up)
     */
    fun setPressedStatePropertyFor( vararg view: View) {
        view.forEach {
            it.setOnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    v.alpha = 0.3f
                } else {
                    v.alpha = 1f
                }
                false // return false to avoid disturbing onClick function for view
            }
        }
    }

    fun setVisibilityOfViews(views: Array<View>, visibility: Int) {
        views.forEach {
            it.visibility = visibility
        }
    }

    fun updateConstraintDimensionRatio(view: View, ratio: String) {
        // Throws ClassCastException unless the parent is a ConstraintLayout.
        val params: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Uses ConstraintLayout's ratio format, e.g. "16:9" or "H,16:9".
        params.dimensionRatio = ratio
        view.requestLayout()
    }

}
