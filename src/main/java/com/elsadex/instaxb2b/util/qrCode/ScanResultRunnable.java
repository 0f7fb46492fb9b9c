/*
 * Defers a scan-result call on QRScanActivity as a Runnable, carrying the activity, the scanned
 * payload and the callback to the handler.
 */
package com.elsadex.instaxb2b.util.qrCode;

import callbacks.Function1;

public final class ScanResultRunnable implements Runnable {
    // Selects which QRScanActivity handler run() dispatches to; set by the constructor used.
    public final int mode;
    public final QRScanActivity activity;
    public final String payload;
    public final Function1 callback;

    /**
     * This argument order sets mode 0, which run() routes to resolveScanResult.
     */
    public ScanResultRunnable(QRScanActivity activity, String payload, Function1 callback) {
        this.mode = 0;
        this.activity = activity;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Swapping the first two arguments sets mode 1, routed to handleScanResult, so the overload
     * picks the handler and argument order at the call site matters.
     */
    public ScanResultRunnable(String payload, QRScanActivity activity, Function1 callback) {
        this.mode = 1;
        this.payload = payload;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        QRScanActivity target = this.activity;
        switch (this.mode) {
            case 0:
                QRScanActivity.resolveScanResult(target, this.payload, this.callback);
                return;
            default:
                QRScanActivity.handleScanResult(target, this.payload, this.callback);
                return;
        }
    }


}
