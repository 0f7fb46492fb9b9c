package com.elsadex.instaxb2b.ui.filter

/**
 * Each effect pairs a switch with its power; textureEnhance's switch is an Int.
 */
data class StructureUserParam (
    var magnify: Double, // reference image magnification in filter processing

    // structure filter settings
    var beautifulSkin: Boolean,
    var beautifulSkinPower: Int,
    var sharpness: Boolean,
    var sharpnessPower: Int,
    var noiseReduction: Boolean,
    var noiseReductionPower: Int,
    var textureEnhance: Int,
    var textureEnhancePower: Int,
    var softFocus: Boolean,
    var softFocusPower: Int
)
