package reactive.core;

import disposables.Disposable;

/**
 * Provides a mechanism for receiving push-based success/result or error
 * signals from a {@link SingleSource} instance.
 */
public interface SingleObserver
{
	/**
	 * Provides the SingleObserver with the item to consume.
	 * @param iterator
	 *            the item to provide to the SingleObserver
	 */
    void onSuccess(Object iterator);
	
	/**
	 * Provides the SingleObserver with the means of cancelling (disposing) the
	 * connection with the SingleSource.
	 * @param d the Disposable instance
	 */
	void onSubscribe(Disposable d);
	
	/**
	 * Notifies the SingleObserver that the SingleSource has experienced an error
	 * condition.
	 * @param e the error condition encountered by the SingleSource
	 */
    void onError(Throwable e);
	
}
