/*
 * Completion callback that also receives a print count as an int, plus task-start and
 * processing-error notices.
 */
package app.printer;

public interface PrintCountCallback<K> extends TaskCallback {
    void onTaskStarted(K task);

    void onPrintCountReceived(int count);

    void onProcessingErrorOccured();
}
