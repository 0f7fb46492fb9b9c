/*
 * Parameterless callback that does nothing when invoked; it returns immediately.
 */
package com.elsadex.instaxb2b.ui.home

internal object TemplateDownloadNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
