package app.printer;

/**
 * Task callback that also receives a print count as an int.
 */
public interface PrintCountCallback extends TaskCallback {
    void onTaskStarted(Object task);

    void onPrintCountReceived(int count);

    void onProcessingErrorOccured();
}
