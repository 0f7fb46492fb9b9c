/*
 * A shared no-op action for callers that need a () -> Unit.
 */
package com.elsadex.instaxb2b.ui.frame

internal object TemplateUploadEmptyAction : () -> Unit {
    override fun invoke() {}
}
