package com.elsadex.instaxb2b.ui.filter

/**
 * Data class: equality and copy() cover all four mutable values.
 */
data class SkinColor (
    // skin color
    var hue: Int, // 色相の基準値
    var saturation: Int, // 彩度
    var lightness: Int, // 明度
    var tone: Int //階調
)
