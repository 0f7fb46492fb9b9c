package com.elsadex.instaxb2b.texteditor

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView

// Written from its callers (FrameImageEditActivity, TextEditor.addText): the style a new or restored
// text is drawn with; applyStyle sets it on the text view and its background view.
class TextStyleBuilder {
    private var textColor: Int? = null
    private var backgroundColor: Int? = null
    private var gravity: Int? = null
    private var typeface: Typeface? = null
    private var shadow = false

    fun withTextColor(color: Int) = apply { textColor = color }

    fun withBackgroundColor(color: Int) = apply { backgroundColor = color }

    fun withGravity(gravity: Int) = apply { this.gravity = gravity }

    fun withTextFont(typeface: Typeface) = apply { this.typeface = typeface }

    fun withShadow() = apply { shadow = true }

    fun applyStyle(textView: TextView, backgroundView: View?) {
        textColor?.let { textView.setTextColor(it) }
        backgroundColor?.let { backgroundView?.setBackgroundColor(it) }
        // As TextEditor.changeTextAlignment: vertical centring is always kept.
        gravity?.let { textView.gravity = Gravity.CENTER_VERTICAL or it }
        typeface?.let { textView.typeface = it }
        if (shadow) textView.setShadowLayer(4f, 3f, 3f, Color.DKGRAY)
    }
}
