/*
 * Builds a ColorMatrix from brightness, contrast and saturation settings, where 50 leaves each one
 * unchanged. Saturation is applied first, then brightness, then contrast.
 */
package com.elsadex.instaxb2b.util

import android.content.Context
import android.graphics.ColorMatrix
import kotlin.math.pow

class ColorFilterUtils(val context: Context) {

    fun getColorFilterMatrix(brightness: Int = 50, contrast: Int = 50, saturation: Int = 50): ColorMatrix {
        // This starts as identity, then the saturation call replaces it with factor 0.02 ×
        // saturation: 0 gives greyscale, 50 gives 1.0 and 100 gives 2.0.
        var colorMatrix = ColorMatrix()
        //BRIGHTNESS
        val brightnessMatrix: ColorMatrix

        if(brightness < 50){
            // Below 50, a value is added to each channel on a 0–255 scale: 0 gives −101.6 and 25
            // gives −50.8.
            val mValue = brightness *  2.032F - 101.6F
            brightnessMatrix = ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, mValue, 0f, 1f, 0f, 0f, mValue, 0f, 0f, 1f, 0f, mValue, 0f, 0f, 0f, 1f, 0f))
        } else if (brightness > 50) {
            // Above 50, each channel is scaled by 2^((2.54b − 127) / 101.6): 75 gives about 1.54
            // and 100 gives about 2.38.
            val mValue = 2.0.pow(((brightness * 2.54F - 127f) / 101.6f).toDouble()).toFloat()
            brightnessMatrix = ColorMatrix(floatArrayOf(mValue, 0f, 0f, 0f, 0f, 0f, mValue, 0f, 0f, 0f, 0f, 0f, mValue, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
        }else{
            brightnessMatrix = ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
        }

        //CONTRAST
        var contrastMultiplier: Float
        when(contrast >= 50){
            true -> {
                // At 50 this gives 1.0, which is neutral; 100 gives 1.5.
                contrastMultiplier = 0.01f * contrast + .5f
            }
            false -> {
                // 0 gives 0.75 and 49 gives 0.995.
                contrastMultiplier = 0.75f + .5f / 100 * contrast
            }
        }
        // This offset keeps mid-grey 127.5 fixed. For a multiplier of 1.5, the offset is −0.25,
        // which adds −63.75.
        val contrastOffset = -.5f * contrastMultiplier + .5f
        val contrastMatrix = ColorMatrix(floatArrayOf(contrastMultiplier, 0F, 0F, 0f,  contrastOffset * 255F , 0F, contrastMultiplier, 0F, 0f, contrastOffset * 255F, 0F, 0F, contrastMultiplier, 0f, contrastOffset * 255F, 0F, 0F, 0F, 1f, 0F))

        //SATURATION
        colorMatrix.setSaturation(0.02f * saturation)

        //SET OPERATIONS
        colorMatrix.postConcat(brightnessMatrix)
        // postConcat applies each matrix after the ones already there, which gives the order
        // saturation, brightness, contrast.
        colorMatrix.postConcat(contrastMatrix)

        return colorMatrix
    }

    companion object{
        const val MAX_BRIGHTNESS_SETTING_VALUE = 100
        const val MAX_CONTRAST_SETTING_VALUE = 100
    }


}
