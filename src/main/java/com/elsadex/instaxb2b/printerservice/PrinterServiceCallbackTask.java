/*
 * Runnable that carries a PrinterService and a callback so that a printing step can be run later.
 * run picks the step from selector: 0 retries printImage, 1 retries it after polling, and any
 * other value notifies transfer-and-print, passing the same service and callback each time.
 */
package com.elsadex.instaxb2b.printerservice;

import functions.Function1;

/**
 *
 * printer와 통신하는 callback
 *
 */
public final class PrinterServiceCallbackTask implements Runnable {

    public final int selector;
    public final Function1 callback;
    public final PrinterService service;


    /**
     * The two-argument form fixes selector at 2, which falls to the default branch, so running it
     * calls notifyTransferAndPrint.
     */
    public PrinterServiceCallbackTask(PrinterService service, Function1 callback) {
        this.selector = 2;
        this.callback = callback;
        this.service = service;
    }

    public PrinterServiceCallbackTask(PrinterService service, Function1 callback, int selector) {
        this.selector = selector;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(selector) {
            case 0:
                PrinterService$printImage$1.retryPrintImage(service, callback);
                break;
            case 1:
                PrinterService$printImage$1.retryPrintImageAfterPoll(service, callback);
                break;
            default:
                PrinterService$sendImage$1$1.notifyTransferAndPrint(service, callback);
        }

    }
}
