package app.printer;

/**
 * Task callback that also receives a result object and processing errors.
 */
public interface ObjectTaskCallback extends TaskCallback {
    void onTaskStarted(Object task);

    void onObjectReceived(Object received);

    void onProcessingErrorOccured();
}
