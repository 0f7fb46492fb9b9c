package printer.instax;

import app.printer.PrinterStatus;
import device.protocol.ResponseCode;
import task.TaskHost;

/**
 * One request/response exchange with the printer, run by a BasePrinter (its host) one at a time:
 * the host calls onStart, then onResponse for each frame received, onTimeout when no answer came in
 * time and onConnectionLost when the link broke. A failure is recorded in status / responseCode /
 * errorMessage; the task reports it when it finishes.
 */
public abstract class BaseTask {
    public final int taskType;
    public final TaskHost host;
    public PrinterStatus status = PrinterStatus.OK;
    // A task that ends well reports OK (ResponseCode.ACCEPTED, which PrinterService.sendImage/printImage
    // wait for); with null there, every successful upload was reported as UNEXPECTED_RESPONSE.
    public ResponseCode responseCode = ResponseCode.OK;
    public String errorMessage;
    // Set by cancel(); a task checks it before its next step.
    public boolean cancelled;

    public BaseTask(int taskType, TaskHost host) {
        this.taskType = taskType;
        this.host = host;
    }

    public void onStart() {
        this.status = PrinterStatus.OK;
        this.responseCode = ResponseCode.OK;
        this.errorMessage = null;
    }

    public void onFailure(PrinterStatus status, ResponseCode responseCode, String message) {
        this.status = status;
        this.responseCode = responseCode;
        this.errorMessage = message;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public abstract void onResponse(byte[] response) throws java.io.IOException;

    public abstract void onConnectionLost();

    public abstract void onTimeout();
}
