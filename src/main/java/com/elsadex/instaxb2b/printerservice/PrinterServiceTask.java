/*
 * Runnable wrapping a PrinterService and a selector, so that one of the service's info, color,
 * print-count, connect or retry steps can be run later. Selectors 0 to 6 each map to one named
 * step, and any other value runs the auto-power-off retry. It keeps no state beyond the two final
 * fields, so the same instance can be run repeatedly with the same effect choice.
 */
package com.elsadex.instaxb2b.printerservice;

/**
 *
 * PrinterService를 사용하는 Task
 *
 */
public final class PrinterServiceTask implements Runnable {
    public final int selector;
    public final PrinterService service;

    public PrinterServiceTask(PrinterService service, int selector) {
        this.selector = selector;
        this.service = service;
    }

    @Override
    public final void run() {
        // The only constructor takes the selector, so every instance names its step explicitly.
        switch(selector) {
            case 0:
                PrinterService.callGetPrinterInfo(service);
                break;
            case 1:
                PrinterService$getPrinterColor$1.scheduleGetPrinterColor(service);
                break;
            case 2:
                PrinterService$getPrinterColor$1.scheduleGetPrinterColorRetry(service);
                break;
            case 3:
                PrinterService$getPrinterInfo$1.scheduleGetPrinterInfo(service);
                break;
            case 4:
                PrinterService$getPrinterInfo$1.scheduleGetPrinterInfoRetry(service);
                break;
            case 5:
                PrinterService$getPrinterInfo$1.autoConnect(service);
                break;
            case 6:
                PrinterService$getTotalPrintCount$1$1.scheduleGetTotalPrintCount(service);
                break;
            // Reached by 7 and by any unlisted value, including negatives, so an out-of-range
            // selector still runs retryTurnOffAutoPowerOff instead of failing.
            default:
                PrinterService$turnOffAutoPowerOff$1.retryTurnOffAutoPowerOff(service);
        }

    }
}
