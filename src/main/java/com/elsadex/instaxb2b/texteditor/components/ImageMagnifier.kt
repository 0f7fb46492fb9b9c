/*
 * A RelativeLayout that shows a draggable magnifier over a bitmap and reports the color under its
 * center. Touches on an inner frame move a 70dp square holding a dropper icon and a ring. Each
 * move recomputes the square's center as zoomPosition, samples the bitmap pixel there, notifies
 * the callback and redraws. onDraw paints a 32dp circle filled with the bitmap scaled fivefold
 * around zoomPosition, while BorderView strokes a ring in the sampled color. Setting viewWidth
 * builds the view tree, so bitmap and viewHeight must be assigned before it for the shader and
 * placement to use them.
 */
package com.elsadex.instaxb2b.texteditor.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.util.Helper

class ImageMagnifier @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), View.OnTouchListener {

    private var componentLayout: FrameLayout? = null
    private var componentBorder: BorderView? = null
    private var componentPointer: ImageView? = null

    /**
     * Setting this only redraws; the shader is built from it in init, so a bitmap assigned after
     * viewWidth is not shown magnified.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Assigning this builds the component tree through init, so viewHeight and bitmap should
     * already hold their values.
     */
    @set:JvmName("setWidth")
    var viewWidth: Float = 0F
        set(value) {
            field = value
            init()
        }

    @set:JvmName("setHeight")
    var viewHeight: Float = 0F
        set(value) {
            field = value
        }

    private var currentMode = Mode.NONE
    private var mPaint: Paint
    private var magnifiedMatrix: Matrix
    private var bitmapShader: BitmapShader? = null
    private var zoomPosition: PointF = PointF()

    /**
     * Holds the "#RRGGBB" string of the last sampled pixel; BorderView parses it for its stroke,
     * so it must stay in a form Color.parseColor accepts.
     */
    private var pointerColor: String = "#ffffff"

    private var dX: Float = 0F
    private var dY: Float = 0F
    private var oldDist = 1F

    private var colorSelectionCallback: ImageColorSelectionCallback? = null

    enum class Mode(val label: Int) {
        NONE(0), DRAG(1), ZOOM(2)
    }

    interface ImageColorSelectionCallback {
        fun onColorChanged(hexadecimalString: String)
    }

    /**
     * Only stores the listener that setPointerColor notifies each time a pixel is sampled; passing
     * null stops notifications.
     */
    fun getCurrentColor(colorSelectionCallback: ImageColorSelectionCallback? = null) {
        this.colorSelectionCallback = colorSelectionCallback
    }

    init {
        mPaint = Paint()
        magnifiedMatrix = Matrix()
    }

    /**
     * Truncates the coordinates to pixel indices and masks off alpha, so a pixel 0x80FF8800 yields
     * "#FF8800"; if getPixel throws, for example for coordinates outside the bitmap, the result is
     * null.
     */
    private fun getPixelColorOfBitmap(x: Float, y: Float, bitmap: Bitmap): String? {
        val xpos: Int = x.toInt()
        val ypos: Int = y.toInt()

        return try {

            val pixel: Int = bitmap.getPixel(xpos, ypos)

            String.format("#%06X", 0xFFFFFF and pixel)
        } catch (e: Exception) {
            e.printStackTrace()

            null
        }
    }

    /**
     * Builds a viewWidth by viewHeight frame holding a 70dp square that contains the pointer icon
     * under the ring, placed 16dp from the frame's left and bottom edges.
     */
    private fun init() {
        setWillNotDraw(false)

        val layoutView = FrameLayout(context)
        componentLayout = FrameLayout(context)
        componentBorder = BorderView(context)
        componentPointer = ImageView(context)

        val rlParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val frameLayoutParams =
            FrameLayout.LayoutParams(viewWidth.toInt(), viewHeight.toInt())
        layoutView.layoutParams = frameLayoutParams

        componentLayout?.layoutParams = FrameLayout.LayoutParams(
            Helper.dpToPx(70.0F),
            Helper.dpToPx(70.0F)
        )

        componentBorder?.layoutParams = rlParams
        componentPointer?.layoutParams = rlParams
        componentPointer?.setImageResource(R.drawable.button_edit_color_dropper)

        addView(layoutView)

        layoutView.addView(componentLayout)
        // If dpToPx gives 48 for 16 and 210 for 70, a viewHeight of 1000 puts the square's top at
        // 742, leaving its bottom 48 px above the frame's edge.
        componentLayout?.y = (viewHeight - Helper.dpToPx(16.0F) - componentLayout?.layoutParams?.height!!)
        componentLayout?.x = Helper.dpToPx(16.0F).toFloat()
        componentLayout?.addView(componentPointer)
        // The ring is added after the pointer, so it draws on top of the icon.
        componentLayout?.addView(componentBorder)

        val imageBitmap = bitmap
        // CLAMP repeats the edge pixels, so magnifying near the bitmap border shows stretched edge
        // color rather than empty area.
        bitmapShader = if (imageBitmap != null) {
            BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        } else {
            null
        }

        magnifyView()

        (componentLayout?.parent as View).setOnTouchListener(this)
    }

    /**
     * Derives zoomPosition from the square's x and y plus half its layout size, samples the color
     * there, and redraws both this view and the ring.
     */
    private fun magnifyView() {

        if (componentLayout != null) {
            val centerX = componentLayout?.x!! + (componentLayout?.layoutParams?.width!! / 2.0F)
            val centerY = componentLayout?.y!! + (componentLayout?.layoutParams?.height!! / 2.0F)

            zoomPosition = PointF().also {
                it.x = centerX
                it.y = centerY
            }

            setPointerColor()

            mPaint.reset()
            magnifiedMatrix.reset()
            invalidate()

            componentBorder?.invalidate()
        }
    }

    /**
     * Centers the square on the touch point separately per axis, but only when that coordinate
     * lies within the touched view's measured bounds; a touch at x = 300 with a 210 px square sets
     * x to 195.
     */
    private fun moveComponent(event: MotionEvent, v: View) {
        if (componentLayout != null) {
            val sWidth = v.measuredWidth
            val xPos = event.x

            if (xPos.toInt() in 0..sWidth) {
                componentLayout?.x = (xPos - (componentLayout?.measuredWidth!! / 2.0F))
            }

            val sHeight = v.measuredHeight
            val yPos = event.y

            if (yPos.toInt() in 0..sHeight) {
                componentLayout?.y = (yPos - (componentLayout?.measuredHeight!! / 2.0F))
            }

            magnifyView()
        }
    }

    private fun setPointerColor() {
        bitmap?.also { mBitmap ->
            if (zoomPosition.x < mBitmap.width && zoomPosition.y < mBitmap.height) {
                if (zoomPosition.x > 0 && zoomPosition.y > 0) {

                    getPixelColorOfBitmap(zoomPosition.x, zoomPosition.y, mBitmap)?.also {
                        pointerColor = it

                        colorSelectionCallback?.onColorChanged(it)
                    }
                }
            }
        }
    }

    /**
     * postScale about zoomPosition keeps that point fixed while enlarging the shader fivefold, so
     * the 32dp circle shows the area around the center enlarged.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {
            mPaint.reset()
            mPaint.shader = bitmapShader
            magnifiedMatrix.reset()
            magnifiedMatrix.postScale(5.0F, 5.0F, zoomPosition.x, zoomPosition.y)
            // When no bitmap existed at init, the shader is null and this call throws; the catch
            // below swallows it and no circle is drawn.
            mPaint.shader.setLocalMatrix(magnifiedMatrix)
            canvas.drawCircle(
                zoomPosition.x,
                zoomPosition.y,
                Helper.dpToPx(32.0F).toFloat(),
                mPaint
            )

            // Raises the icon above its siblings in the square on every draw.
            componentPointer?.bringToFront()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A single-finger down starts DRAG and moves the square at once, and move events drag only in
     * that mode. A second finger more than 10 px away switches to ZOOM, and any finger lifting
     * resets to NONE. Either change stops dragging until the next single down. Returning true
     * keeps the rest of the gesture coming to this listener.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                currentMode = Mode.DRAG
                dX = v.x - event.rawX
                dY = v.y - event.rawY
                moveComponent(event, v)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDist = Helper.spacing(event)
                if (oldDist > 10F) {
                    currentMode = Mode.ZOOM
                }
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> currentMode = Mode.NONE
            MotionEvent.ACTION_MOVE -> {
                if (currentMode == Mode.DRAG) {
                    moveComponent(event, v)
                }
            }
        }

        return true
    }

    /**
     * Inner class so it can read the enclosing pointerColor; it strokes a 3dp ring of 32dp radius
     * about its own center, matching the magnified circle's radius.
     */
    inner class BorderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : View(context, attrs, defStyle) {

        private val borderPaint: Paint = Paint()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            try {
                borderPaint.reset()
                borderPaint.isAntiAlias = true
                borderPaint.isFilterBitmap = true
                borderPaint.isDither = true
                borderPaint.strokeWidth = Helper.dpToPx(3.0F).toFloat()
                borderPaint.color = Color.parseColor(pointerColor)
                borderPaint.style = Paint.Style.STROKE

                canvas.drawCircle(
                    width / 2.0F,
                    height / 2.0F,
                    Helper.dpToPx(32.0F).toFloat(),
                    borderPaint
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
