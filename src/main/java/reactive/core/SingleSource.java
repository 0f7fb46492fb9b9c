package reactive.core;

/**
 * A source that delivers its result to a {@link SingleObserver}.
 */
public abstract class SingleSource
{
	/**
	 * This subscribe does no null check of its own. A NullPointerException passes through, and
	 * other failures become the cause of a new one.
	 */
	public final void subscribe(SingleObserver observer) {
		try {
			subscribeActual(observer);
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			io.reactivex.exceptions.Exceptions.throwIfFatal(e);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(e);
			throw npe;
		}
	}
	
	/**
	 * Handles the incoming {@link SingleObserver}, called by {@link #subscribe(SingleObserver)}.
	 */
	public abstract void subscribeActual(SingleObserver observer);
}
