/*
 * Click handler for dialog buttons that holds the dialog, a Function1 listener and a selector, and
 * on click passes all three plus the view to one static handler. Selector 0 reaches InputDialog's
 * cancel handler. Selectors 1 to 10 reach DialogFactory's edit, share, duplicate, delete,
 * options-cancel, custom-positive, warning-OK, confirm, cancel and transfer-cancel handlers. Any
 * other value runs doNotSyncClick.
 */
package com.elsadex.instaxb2b.texteditor;

import android.app.Dialog;
import android.view.View;

import com.elsadex.instaxb2b.util.DialogFactory;

import functions.Function1;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int selector;
    public final Dialog dialog;
    public final Function1 listener;

    /**
     * The two-argument form sets selector 7, so the click runs warningOkClick.
     */
    public DialogButtonClickListener(Dialog dialog, Function1 listener) {
        this.selector = 7;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * The argument order is listener then dialog, the reverse of the two-argument form; the
     * compiler catches a swap because the types differ.
     */
    public DialogButtonClickListener(Function1 listener, Dialog dialog, int selector) {
        this.selector = selector;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch(this.selector) {
            case 0:
                InputDialog.onCancelClicked(this.dialog, this.listener, it);
                break;
            case 1:
                DialogFactory.editClick(this.dialog, this.listener, it);
                break;
            case 2:
                DialogFactory.shareClick(this.dialog, this.listener, it);
                break;
            case 3:
                DialogFactory.duplicateClick(this.dialog, this.listener, it);
                break;
            case 4:
                DialogFactory.deleteClick(this.dialog, this.listener, it);
                break;
            case 5:
                DialogFactory.cancelOptionsClick(this.dialog, this.listener, it);
                break;
            case 6:
                DialogFactory.positiveCustomClick(this.dialog, this.listener, it);
                break;
            case 7:
                DialogFactory.warningOkClick(this.dialog, this.listener, it);
                break;
            case 8:
                DialogFactory.confirmClick(this.dialog, this.listener, it);
                break;
            case 9:
                DialogFactory.cancelClick(this.dialog, this.listener, it);
                break;
            case 10:
                DialogFactory.cancelTransferClick(this.dialog, this.listener, it);
                break;
            default:
                DialogFactory.doNotSyncClick(this.dialog, this.listener, it);
        }

    }
}
