/*
 * Completion callback that also receives progress values as ints, plus task-start and
 * processing-error notices.
 */
package app.printer;

public interface ProgressTaskCallback<K> extends TaskCallback {
    void onTaskStarted(K task);

    void onProgress(int progress);

    void onProcessingErrorOccured();
}
