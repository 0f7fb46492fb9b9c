/*
 * Chains two tasks. It wraps the outer callback for the first task and copies the position and
 * size of each PrintCommand that task reports into the stored model. When the first task completes
 * OK, it starts the second task on the same printer with that model and the outer callback; any
 * other status ends the chain at the outer callback.
 */
package app.printer;

import kotlin.jvm.internal.Intrinsics;

import app.printer3.PrintCommand;
import device.protocol.ResponseCode;
import printer.instax.AutoSleepSettingsCommand;

public final class ModelUpdatingCallback implements ObjectTaskCallback {
    public final ObjectTaskCallback callback;
    public final InstaxPrinter printer;
    public final PrintCommand model;

    public ModelUpdatingCallback(ObjectTaskCallback callback, InstaxPrinter printer, PrintCommand model) {
        this.printer = printer;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onCompleted(PrinterStatus status, ResponseCode code) {
        Intrinsics.checkNotNullParameter(status, "status");
        if (status == PrinterStatus.OK) {
            // finishTask has already cleared busy before calling back here, so checkReady passes
            // unless the printer is disconnected.
            this.printer.startTask(this.model, this.callback);
        } else {
            this.callback.onCompleted(status, code);
        }

    }

    @Override
    public void onTaskStarted(Object task) {
        // The cast throws ClassCastException if the task is not an AutoSleepSettingsCommand.
        Intrinsics.checkNotNullParameter((AutoSleepSettingsCommand) task, "task");
        this.callback.onTaskStarted(task);
    }

    @Override
    public void onObjectReceived(Object received) {
        PrintCommand update = (PrintCommand) received;
        Intrinsics.checkNotNullParameter(update, "model");
        PrintCommand model = this.model;
        // Only x, y, width and height are copied; the other fields keep their values, and the
        // outer callback is not told.
        model.x = update.x;
        model.y = update.y;
        model.width = update.width;
        model.height = update.height;
    }

    @Override
    public void onProcessingErrorOccured() {
        this.callback.onProcessingErrorOccured();
    }
}
