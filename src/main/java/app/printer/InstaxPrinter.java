/*
 * Single shared printer that runs AutoSleepSettingsCommand tasks. sendCommand with enable true
 * runs one task with PrintCommand(6). With false, it first runs PrintCommand(3), and
 * ModelUpdatingCallback follows it with the PrintCommand(6) instance when that task succeeds.
 */
package app.printer;

import app.printer3.PrintCommand;
import printer.instax.AutoSleepSettingsCommand;

public final class InstaxPrinter extends BasePrinter {
    public static final InstaxPrinter instance;

    public final void startTask(PrintCommand model, ObjectTaskCallback callback) {
        // checkReady reports any refusal to the callback itself, so nothing more is needed here.
        if (checkReady(callback)) {
            AutoSleepSettingsCommand command = new AutoSleepSettingsCommand(model, this, callback);
            // task is set before beginTask, because beginTask calls task.onStart.
            task = command;
            super.beginTask(callback);
        }
    }

    public final void sendCommand(boolean enable, ObjectTaskCallback callback) {
        int state = 6;
        if (enable) {
            startTask(new PrintCommand(6), callback);
        } else {
            PrintCommand printCommand = new PrintCommand(state);
            InstaxPrinter printer = this;
            // Values reported by the first task are copied into printCommand, which then drives
            // the second task.
            ModelUpdatingCallback updatingCallback = new ModelUpdatingCallback(callback, printer, printCommand);
            startTask(new PrintCommand(3), updatingCallback);
        }
    }

    static {
        InstaxPrinter printer = new InstaxPrinter();
        instance = printer;
    }
}
