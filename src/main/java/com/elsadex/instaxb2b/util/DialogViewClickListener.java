/*
 * Forwards a view click to one of seven DialogFactory handlers for the options, custom,
 * print-transfer and settings dialogs, selected by kind. Each handler receives the stored dialog
 * and the clicked view.
 */
package com.elsadex.instaxb2b.util;

import android.app.Dialog;
import android.view.View;

public final class DialogViewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The only state handed to the handler besides the clicked view.
     */
    public final Dialog dialog;

    public DialogViewClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogFactory.optionsDialog$lambda$20$lambda$19(this.dialog, view);
                break;
            case 1:
                DialogFactory.optionsDialog$lambda$20$lambda$4(this.dialog, view);
                break;
            case 2:
                DialogFactory.optionsDialog$lambda$20$lambda$5(this.dialog, view);
                break;
            case 3:
                DialogFactory.showCustomDialog$lambda$8$lambda$7(this.dialog, view);
                break;
            case 4:
                DialogFactory.showPrintTransferringDialog$lambda$11(this.dialog, view);
                break;
            case 5:
                DialogFactory.showSettingsDialog$lambda$23(this.dialog, view);
                break;
            // Kind 6 and any value outside 0 to 5 reach this branch.
            default:
                DialogFactory.showSettingsDialog$lambda$28(this.dialog, view);
                break;
        }
    }
}
