package reactive.core;

import disposables.Disposable;

/**
 * Interface to implement by consumers of {@link Observable} (and its subclasses),
 * this one is called when an {@link Observable} source is subscribed.
 */
public interface CompletableObserver
{
	/**
	 * Called by the source to allow the downstream to dispose it.
	 * @param d the {@link Disposable} instance to cancel the subscription later
	 */
	void onSubscribe(Disposable d);
	
	/**
	 * Called once the deferred computation completes normally.
	 */
    void onComplete();
	
	/**
	 * Called once if the deferred computation 'throws' an exception.
	 * @param e the exception
	 */
    void onError(Throwable e);
}
