/*
 * Final result of a task; checkReady passes a null ResponseCode when it refuses a task.
 */
package app.printer;

import device.protocol.ResponseCode;

public interface TaskCallback {
    void onCompleted(PrinterStatus status, ResponseCode code);
}
