package reactive.core;

import disposables.Disposable;

/**
 * Receives the signals of a subscribed source.
 */
public interface MaybeObserver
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
	
	/**
	 * Called with a value produced by the source.
	 * @param t the value.
	 */
	 void onSuccess(Object t);
}
