/*
 * Sends a click in the print-transfer dialog to one of two DialogFactory handlers, passing the
 * stored reference and view binding along with the clicked view.
 */
package com.elsadex.instaxb2b.util;

import android.view.View;

import com.elsadex.instaxb2b.databinding.DialogPrintTransferringBinding;

public final class PrintTransferClickListener implements View.OnClickListener {
    public final int kind;
    public final se.s_2 reference;
    public final DialogPrintTransferringBinding binding;

    public PrintTransferClickListener(se.s_2 reference, DialogPrintTransferringBinding dialogPrintTransferringBinding, int i) {
        this.kind = i;
        this.reference = reference;
        this.binding = dialogPrintTransferringBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogFactory.alert$lambda$10$lambda$9(this.reference, this.binding, view);
                return;
            // Any kind other than 0 calls the Bluetooth-dialog handler; returning here has the
            // same effect as a break.
            default:
                DialogFactory.showBluetoothDialog$lambda$13$lambda$12(this.reference, this.binding, view);
                return;
        }
    }
}
