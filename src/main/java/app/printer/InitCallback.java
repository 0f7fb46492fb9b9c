/*
 * Forwards a task's results to another ObjectTaskCallback, first storing each received InstaxInfo
 * as the printer's model. Processing-error notices are dropped.
 */
package app.printer;

import kotlin.jvm.internal.Intrinsics;

import app.printer3.InstaxInfo;
import device.protocol.ResponseCode;
import printer.instax.BaseTask;

public final class InitCallback implements ObjectTaskCallback {
    public final BasePrinter printer;
    public final ObjectTaskCallback callback;

    public InitCallback(InstaxPrinter printer, ObjectTaskCallback callback) {
        this.printer = printer;
        this.callback = callback;
    }

    @Override
    public void onCompleted(PrinterStatus status, ResponseCode code) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.callback.onCompleted(status, code);
    }

    @Override
    public void onTaskStarted(Object task) {
        // Throws ClassCastException if the task is not a printer task.
        Intrinsics.checkNotNullParameter((BaseTask) task, "task");
    }

    @Override
    public void onObjectReceived(Object model) {
        InstaxInfo info = (InstaxInfo) model;
        Intrinsics.checkNotNullParameter(info, "model");
        // Stored before forwarding, so the outer callback sees printer.model already set.
        this.printer.model = info;
        this.callback.onObjectReceived(info);
    }

    @Override
    public void onProcessingErrorOccured() {
    }
}
