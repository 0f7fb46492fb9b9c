package app.printer;

import com.elsadex.instaxb2b.printerservice.PrinterService$initInstax$1;
import com.google.firebase.messaging.f_2;

import app.printer3.InstaxInfo;
import device.protocol.ResponseCode;
import printer.instax.DeviceInfoFetcher;

/**
 * Stores the received InstaxInfo on the printer, then forwards it. Task start and processing
 * errors are not forwarded.
 */
public final class InitCallback implements ObjectTaskCallback {
    public final BasePrinter printer;
    public final ObjectTaskCallback callback;

    public InitCallback(InstaxPrinter printer, PrinterService$initInstax$1 callback) {
        this.printer = printer;
        this.callback = callback;
    }

    @Override
    public void onCompleted(PrinterStatus status, ResponseCode code) {
        f_2.l(status, "status");
        this.callback.onCompleted(status, code);
    }

    @Override
    public void onTaskStarted(Object task) {
        // Throws ClassCastException if the task is not a DeviceInfoFetcher.
        f_2.l((DeviceInfoFetcher) task, "task");
    }

    @Override
    public void onObjectReceived(Object model) {
        InstaxInfo info = (InstaxInfo) model;
        f_2.l((InstaxInfo) info, "model");
        // Set first so the callback already sees printer.model updated.
        this.printer.model = info;
        this.callback.onObjectReceived(info);
    }

    @Override
    public void onProcessingErrorOccured() {
    }
}
