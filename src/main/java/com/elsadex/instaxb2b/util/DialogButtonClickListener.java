/*
 * Turns a dialog button click into a call to one of three static DialogFactory handlers, chosen by
 * the kind fixed at construction, passing the stored dialog, callback and clicked view.
 */
package com.elsadex.instaxb2b.util;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final se.a_2 callback;

    /**
     * Always sets kind 0, the terms dialog handler; note the argument order differs from the other
     * constructor.
     */
    public DialogButtonClickListener(Dialog dialog, se.a_2 callback) {
        this.kind = 0;
        this.dialog = dialog;
        this.callback = callback;
    }

    public DialogButtonClickListener(se.a_2 callback, Dialog dialog, int i) {
        this.kind = i;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogFactory.showTermsDialog$lambda$18$lambda$17(this.dialog, this.callback, view);
                break;
            case 1:
                DialogFactory.showBluetoothDialog$lambda$15$lambda$13(this.dialog, this.callback, view);
                break;
            // Any kind other than 0 or 1 lands here too.
            default:
                DialogFactory.showBluetoothDialog$lambda$15$lambda$14(this.dialog, this.callback, view);
                break;
        }
    }
}
