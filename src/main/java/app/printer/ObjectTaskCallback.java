/*
 * Completion callback that also hears of the task's start, each received object of type T, and
 * processing errors.
 */
package app.printer;

public interface ObjectTaskCallback<T, K> extends TaskCallback {
    void onTaskStarted(K task);

    void onObjectReceived(T received);

    void onProcessingErrorOccured();
}
