/*
 * Writes the result Uri's path into the shared Ref holder; a Uri without a path stores null.
 */
package com.elsadex.instaxb2b.ui.print

import android.net.Uri
import kotlin.jvm.internal.Ref

internal class FilterAppliedImageCallback(private val imagePath: Ref.ObjectRef<String?>) :
    ((Uri) -> Unit) {
    override fun invoke(it: Uri) {
        imagePath.element = it.path
    }
}
