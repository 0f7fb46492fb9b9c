/*
 * Pairs a typeface with a shadow flag, a mutable selection flag and a font number.
 */
package com.elsadex.instaxb2b.texteditor.model

import android.graphics.Typeface

data class FontSelectModel(
    val typeface: Typeface,
    val isShadow: Boolean = false,
    var isSelected: Boolean = false,
    var font: Int = 1
)
