/*
 * An image view that measures itself from its drawable's intrinsic size and takes the parent's
 * size only when the spec for that dimension is EXACTLY. Every bitmap or drawable it is given
 * switches it to FIT_XY with adjusted view bounds. A bitmap set through setImageBitmap also
 * notifies the registered listener on a later pass of the looper.
 */
package com.elsadex.instaxb2b.ui.custom_views.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.min

class ActualSizeImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    private var bitmapLoadCompleteListener: BitmapLoadCompleteListener? = null

    /**
     * For example, a 400x300 drawable measured with EXACTLY 1000 for width and AT_MOST 500 for
     * height comes out as 1000x300. With no drawable, measuring is left to the superclass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            var w = d.intrinsicWidth
            var h = d.intrinsicHeight

            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)

            // AT_MOST and UNSPECIFIED keep the drawable's intrinsic size
            if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED) {
                if (widthMode == MeasureSpec.EXACTLY) {
                    w = widthSize
                } else {
                    w = min(widthSize, w)
                }
            }

            if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
                if (heightMode == MeasureSpec.EXACTLY) {
                    h = heightSize
                } else {
                    h = min(heightSize, h)
                }
            }

            setMeasuredDimension(w, h)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setBitmapLoadCompleteListener(bitmapLoadCompleteListener: BitmapLoadCompleteListener) {
        this.bitmapLoadCompleteListener = bitmapLoadCompleteListener
    }

    override fun setImageBitmap(resultBitmap: Bitmap?) {
        super.setImageBitmap(resultBitmap)
        adjustViewBounds = true
        scaleType = ScaleType.FIT_XY
        // A zero-delay post defers the callback to a later message on this thread's looper, so the
        // listener fires after setImageBitmap has returned. A null bitmap sends no notification.
        Handler().postDelayed({
            resultBitmap?.let { bitmapLoadCompleteListener?.onBitmapLoadComplete(it) }
        }, 0)
    }

    /**
     * Applies the same FIT_XY settings as setImageBitmap, but it never notifies the listener.
     */
    override fun setImageDrawable(resultDrawable: Drawable?) {
        super.setImageDrawable(resultDrawable)
        adjustViewBounds = true
        scaleType = ScaleType.FIT_XY
    }

    interface BitmapLoadCompleteListener {
        fun onBitmapLoadComplete(resultBitmap: Bitmap)
    }
}
