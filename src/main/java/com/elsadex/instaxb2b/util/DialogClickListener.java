/*
 * Dispatches a dialog button press to one of seven DialogFactory handlers, or finishes an
 * activity, according to the kind given at construction. The dialog and the pressed-button index
 * are passed through unchanged.
 */
package com.elsadex.instaxb2b.util;

import android.content.DialogInterface;

import pc.FinishableHolder;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Untyped so that one class can serve every kind. Kinds 0 to 6 cast it to se.a_2, while any
     * other kind, negatives included, casts it to FinishableHolder. A mismatch throws
     * ClassCastException only when the button is pressed.
     */
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DialogFactory.alert$lambda$7((se.a_2) this.target, dialogInterface, i);
                break;
            case 1:
                DialogFactory.alert$lambda$10((se.a_2) this.target, dialogInterface, i);
                break;
            case 2:
                DialogFactory.alert$lambda$4$lambda$2((se.a_2) this.target, dialogInterface, i);
                break;
            case 3:
                DialogFactory.dialogForCustom_$lambda$26$lambda$25((se.a_2) this.target, dialogInterface, i);
                break;
            case 4:
                DialogFactory.dialogForCustom_$lambda$29$lambda$27((se.a_2) this.target, dialogInterface, i);
                break;
            case 5:
                DialogFactory.alert$lambda$4$lambda$3((se.a_2) this.target, dialogInterface, i);
                break;
            case 6:
                DialogFactory.checkPermission$lambda$4((se.a_2) this.target, dialogInterface, i);
                break;
            default:
                ((FinishableHolder) this.target).activity.finish();
                break;
        }
    }
}
