/*
 * Writes the result Uri's path, possibly null, into the Ref holder passed in at construction.
 */
package com.elsadex.instaxb2b.ui.print

import android.net.Uri
import kotlin.jvm.internal.Ref

internal class MergedImageCallback(private val outputImage: Ref.ObjectRef<String?>) :
    ((Uri) -> Unit) {
    override fun invoke(it: Uri) {
        outputImage.element = it.path
    }
}
