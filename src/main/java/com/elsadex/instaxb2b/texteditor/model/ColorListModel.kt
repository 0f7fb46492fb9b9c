package com.elsadex.instaxb2b.texteditor.model

import android.content.Context

import androidx.core.content.ContextCompat

data class ColorListModel(
    val drawable: Int,
    val colorId: Int?
) {
    /**
     * The context is used only when colorId is non-null; otherwise nothing is looked up.
     */
    fun getColorFromRes(context: Context): Int? {
        // Resolves the color resource, or null when no color id is set
        return colorId?.let { ContextCompat.getColor(context, it) }
    }
}
