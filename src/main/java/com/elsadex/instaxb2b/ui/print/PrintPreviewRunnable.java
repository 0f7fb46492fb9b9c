/*
 * Wraps one PrintPreviewActivity and an action code so a printer callback can schedule a step with
 * nothing but the activity. Each call to run resolves the same code, so repeated runs of one
 * instance call the same method.
 */
package com.elsadex.instaxb2b.ui.print;

/**
 * Single {@link Runnable} for PrintPreviewActivity printer-callback handlers.
 * Action 0 = initB2bPrinterServiceCallback$b2bPrinterServiceCallback$1.playPrintAnimation,
 *        1 = initB2bPrinterServiceCallback$b2bPrinterServiceCallback$1.hidePrintControls,
 *        2 = transferAndPrintImage$3.finishAfterPrinting,
 *        3 = handlePrintFailed
 */
public final class PrintPreviewRunnable implements Runnable {

    public final PrintPreviewActivity activity;
    public final int action;

    public PrintPreviewRunnable(int action, PrintPreviewActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: PrintPreviewActivity$initB2bPrinterServiceCallback$b2bPrinterServiceCallback$1.playPrintAnimation(activity); break;
            case 1: PrintPreviewActivity$initB2bPrinterServiceCallback$b2bPrinterServiceCallback$1.hidePrintControls(activity); break;
            case 2: PrintPreviewActivity$transferAndPrintImage$3.finishAfterPrinting(activity); break;
            // Action 3 and any other unmatched code go to handlePrintFailed.
            default: PrintPreviewActivity.handlePrintFailed(activity); break;
        }
    }
}
