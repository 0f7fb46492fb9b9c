/*
 * Packages one of four QRScanActivity scan-callback steps as a Runnable so it can be posted later,
 * with the step chosen by an integer mode fixed at construction.
 */
package com.elsadex.instaxb2b.util.qrCode;

public final class CallbackDispatchRunnable implements Runnable {
    // Selects which scan callback step run() dispatches to.
    public final int mode;
    public final QRScanActivity activity;

    public CallbackDispatchRunnable(QRScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 calls hideProgressDialog, 1 calls showDownloadError and 2 calls resumeScan; any
        // other value, not just 3, falls to showProgressDialog.
        switch (mode) {
            case 0:
                QRScanActivity$callback$1$barcodeResult$2.hideProgressDialog(activity);
                return;
            case 1:
                QRScanActivity$callback$1$barcodeResult$2$1.showDownloadError(activity);
                return;
            case 2:
                QRScanActivity$callback$1$barcodeResult$2$1.resumeScan(activity);
                return;
            default:
                QRScanActivity$callback$1.showProgressDialog(activity);
                return;
        }
    }
}
