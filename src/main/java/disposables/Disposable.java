package disposables;

/**
 * A resource or task that can be released (the pruned form of RxJava 2's io.reactivex.disposables.Disposable
 * that reactive.core and app.scheduler implement: they have dispose() only, no isDisposed()).
 */
public interface Disposable {
    void dispose();
}
