/*
 * Sets the activity's image path from the result Uri, even to null, and reloads the card view only
 * for a non-null path.
 */
package com.elsadex.instaxb2b.ui.print

import android.net.Uri

internal class ImageFilterResultCallback(private val printPreviewActivity: PrintPreviewActivity) : ((Uri) -> Unit) {
    override fun invoke(it: Uri) {
        printPreviewActivity.imagePath = it.path
        it.path?.let { path ->
            printPreviewActivity.loadCardView(path)
        }
    }
}
