/*
 * Gathers monotone, scene curve, color table, chroma, a color correction flag, skin color and
 * Rgbcmy settings in one mutable holder.
 */
package com.elsadex.instaxb2b.ui.filter

data class PreferenceUserParam(var monotone: Monotone,
                               var sceneCurve: Int,
                               var colorTable: ColorTable,
                               var chroma: Int,
                               var colorCorrection: Boolean,
                               var skinColor: SkinColor,
                               var rgbcmy: Rgbcmy)
