package reactive.core;

import disposables.Disposable;

/**
 * Receives items from a Single, then at most one terminal signal.
 */
public interface Observer
{
	/**
	 * Provides the Observer with the next item.
	 * @param iterator
	 *            the item to provide to the {@link Observer}
	 */
    void onNext(Object iterator);

	/**
	 * Gives the Observer the Disposable for cancelling the connection.
	 */
	void onSubscribe(Disposable disposable);
	
	/**
	 * Notifies the Observer that the source has reached a terminal state
	 * without error.
	 */
    void onComplete();
	
	/**
	 * Notifies the Observer that the source has experienced an error
	 * condition.
	 * @param exception
	 *            the error condition encountered by the source
	 */
    void onError(Throwable exception);
}
