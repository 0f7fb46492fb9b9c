/*
 * Forwards a non-null image path to the completion lambda and ignores null.
 */
package com.elsadex.instaxb2b.ui.print

internal class AutoCorrectionCallback(private val completion: (String) -> Unit) :
    ((String?) -> Unit) {
    override fun invoke(imagePath: String?) {
        if (imagePath != null) completion(imagePath)
    }
}
