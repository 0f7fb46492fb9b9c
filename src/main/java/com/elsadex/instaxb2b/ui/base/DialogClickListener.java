/*
 * Routes a dialog button click to one of three static handlers chosen by the kind given at
 * construction, passing the dialog and the button index on unchanged.
 */
package com.elsadex.instaxb2b.ui.base;

import android.content.DialogInterface;

import com.elsadex.instaxb2b.util.DialogFactory;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                BaseActivity.ignoreAlertDismiss(dialogInterface, which);
                return;
            case 1:
                DialogFactory.dismissOnClick(dialogInterface, which);
                return;
            // Every kind other than 0 and 1 reaches dismissDialog.
            default:
                DialogFactory.dismissDialog(dialogInterface, which);
                return;
        }
    }
}
