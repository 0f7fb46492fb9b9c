/*
 * Posts handling of a template download response to QRScanActivity as a Runnable. It holds the
 * response and the activity and routes them to a handler chosen by mode.
 */
package com.elsadex.instaxb2b.util.qrCode;

import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse;

public final class TemplateDownloadRunnable implements Runnable {
    // Selects which handler run() passes the response to.
    public final int mode;
    public final TemplateDownloadResponse response;
    public final QRScanActivity activity;

    /**
     * The two-argument constructor fixes mode 3, which matches no case and lands in the default
     * branch, calling showErrorDialogOnUi.
     */
    public TemplateDownloadRunnable(TemplateDownloadResponse response, QRScanActivity activity) {
        this.mode = 3;
        this.response = response;
        this.activity = activity;
    }

    /**
     * Modes 0, 1 and 2 route to handleTemplateResponse, saveTemplate and showTemplate; any other
     * value behaves like mode 3.
     */
    public TemplateDownloadRunnable(QRScanActivity activity, TemplateDownloadResponse response, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        TemplateDownloadResponse downloadResponse = this.response;
        QRScanActivity target = this.activity;
        switch (this.mode) {
            case 0:
                QRScanActivity$callback$1$barcodeResult$2$1.handleTemplateResponse(downloadResponse, target);
                return;
            case 1:
                QRScanActivity$callback$1$barcodeResult$2$1.saveTemplate(downloadResponse, target);
                return;
            case 2:
                QRScanActivity$callback$1$barcodeResult$2$1.showTemplate(downloadResponse, target);
                return;
            default:
                QRScanActivity.showErrorDialogOnUi(downloadResponse, target);
                return;
        }
    }
}
