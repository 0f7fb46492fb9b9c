package com.elsadex.instaxb2b.texteditor.components

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

// Written from its callers (TextEditor, TextEditorBottomMenu, MultiTouchListener and the layout
// item_text_editor_textview): a text view that fits its text size to its box, between a minimum
// and a maximum size.
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val minimumDefaultTextSize = sp(8f)
    private val maximumDefaultTextSize = sp(300f)
    private var minTextSize = minimumDefaultTextSize
    private var maxTextSize = maximumDefaultTextSize
    private var originalWidth = 0
    private var originalHeight = 0
    private var fitting = false

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    fun getMinimumDefaultTextSize(): Float = minimumDefaultTextSize

    fun getMaximumDefaultTextSize(): Float = maximumDefaultTextSize

    fun setMinTextSize(size: Float) {
        minTextSize = size
    }

    fun setMaximumTextSize(size: Float) {
        maxTextSize = size
    }

    /** The box size the text is fitted to until the view has its own size. */
    fun setOriginalDimensions(width: Int, height: Int) {
        originalWidth = width
        originalHeight = height
    }

    /** While the box is zoomed the text follows it: the size range goes back to its defaults. */
    fun setZoomBehaviour() {
        minTextSize = minimumDefaultTextSize
        maxTextSize = maximumDefaultTextSize
    }

    fun getStaticLayout(availableWidth: Int, textSize: Float): StaticLayout {
        val paint = TextPaint(paint).apply { this.textSize = textSize }
        val source = text ?: ""
        return StaticLayout.Builder.obtain(source, 0, source.length, paint, availableWidth.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
    }

    /** Largest size in [min, max] whose layout fits the box, found by bisection. */
    fun adjustTextSize() {
        val boxWidth = (if (width > 0) width else originalWidth) - compoundPaddingLeft - compoundPaddingRight
        val boxHeight = (if (height > 0) height else originalHeight) - compoundPaddingTop - compoundPaddingBottom
        if (boxWidth <= 0 || boxHeight <= 0 || text.isNullOrEmpty()) return
        var low = minOf(minTextSize, maxTextSize)
        var high = maxOf(minTextSize, maxTextSize)
        if (!fits(high, boxWidth, boxHeight)) {
            while (high - low > 0.5f) {
                val mid = (low + high) / 2f
                if (fits(mid, boxWidth, boxHeight)) low = mid else high = mid
            }
            high = low
        }
        if (high != textSize) {
            fitting = true
            setTextSize(TypedValue.COMPLEX_UNIT_PX, high)
            fitting = false
        }
    }

    private fun fits(size: Float, boxWidth: Int, boxHeight: Int): Boolean {
        val layout = getStaticLayout(boxWidth, size)
        if (layout.height > boxHeight) return false
        for (line in 0 until layout.lineCount) {
            if (layout.getLineWidth(line) > boxWidth) return false
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) adjustTextSize()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (!fitting) adjustTextSize()
    }
}
