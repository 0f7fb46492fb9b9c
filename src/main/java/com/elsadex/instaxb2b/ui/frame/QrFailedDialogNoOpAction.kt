package com.elsadex.instaxb2b.ui.frame

// Empty action used by showQRCreationFailedDialog
object QrFailedDialogNoOpAction : () -> Unit {
    /**
     * The body is empty, so invoking this changes no state.
     */
    override fun invoke() {}
}
