package app.printer;

/**
 * Task callback that also reports progress values and processing errors.
 */
public interface ProgressTaskCallback extends TaskCallback {
    void onTaskStarted(Object task);

    void onProgress(int progress);

    void onProcessingErrorOccured();
}
