/*
 * Routes a dialog cancel either to a DialogFactory handler or to finishing an activity, depending
 * on kind.
 */
package com.elsadex.instaxb2b.util;

import android.content.DialogInterface;

import pc.FinishableHolder;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * Its runtime type must match the kind: se.a_2 for kind 0, FinishableHolder otherwise, or the
     * cast in onCancel throws ClassCastException.
     */
    public final Object target;

    public DialogCancelListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogFactory.dialogForConfirmPrint$lambda$21((se.a_2) this.target, dialogInterface);
                break;
            default:
                ((FinishableHolder) this.target).activity.finish();
                break;
        }
    }
}
