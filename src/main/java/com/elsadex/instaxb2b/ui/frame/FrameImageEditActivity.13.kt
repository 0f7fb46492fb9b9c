package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {
	// Draws a dashed outline on top of a solid background stroke along the drawable's bounds.
	class CustomDrawableDashed(context: Context, private val strokeWidth: Float, private val dashLength: Float, private val gapLength: Float) : Drawable() {
		private val paint: Paint = Paint()
		private val paintBorder: Paint = Paint()

		init {
			paint.color = context.getColor(R.color.drawableBorderColor)
			paint.style = Paint.Style.STROKE
			paint.strokeWidth = strokeWidth
			paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)

			paintBorder.color = context.getColor(R.color.drawableBorderBgColor80)
			paintBorder.style = Paint.Style.STROKE
			paintBorder.strokeWidth = strokeWidth
		}

		override fun draw(canvas: Canvas) {
			val bounds = bounds

			// Strokes are centered on the rectangle edge, so half of strokeWidth lies outside the
			// bounds and may be clipped.
			val path = Path()
			path.addRect(RectF(bounds), Path.Direction.CW)
			// The solid stroke is drawn first so the dashed stroke on top shows the background
			// color in its gaps. Swapping the order would hide the dashes.
			canvas.drawPath(path, paintBorder)
			canvas.drawPath(path, paint)
		}

		/**
		 * Only the dashed paint takes this alpha. The background stroke keeps its own color's
		 * alpha.
		 */
		override fun setAlpha(alpha: Int) {
			paint.alpha = alpha
		}

		override fun setColorFilter(colorFilter: ColorFilter?) {
			paint.colorFilter = colorFilter
		}

		@Deprecated(
			"Deprecated in Java",
			ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
		)
		override fun getOpacity(): Int {
			return paint.alpha
		}
	}

}
