package reactive.core;

import completables.ObservableFromArray;
import observables.ObservableToFlowable;
import observables.ScalarCallable;
import observables.ScalarObservable;
import plugins.Hooks;

/** A source that signals completion or an error to a {@link CompletableObserver}. */
public abstract class Observable
{
	/**
	 * Combines this source and the other one into an array-backed source.
	 * @param other the second source
	 * @return a new ObservableFromArray instance
	 */
	public final ObservableFromArray pairWith(Observable other) {
		// Order matters: this source sits first in the array and other second.
		return new ObservableFromArray(0, new Observable[] {this, other});
	}
	
	/**
	 * Subscribes the given {@link CompletableObserver} to this source.
	 *
	 * @param s the {@code CompletableObserver} to inform of the signals from this source
	 * @throws NullPointerException if {@code s} is {@code null}, or wrapping any other failure of
	 *         {@link #subscribeActual(CompletableObserver)}
	 */
	public final void subscribe(CompletableObserver s) {
		if (s == null) {
			throw new NullPointerException("s is null");
		}
		// A NullPointerException from subscribeActual passes through unchanged. Any other failure
		// goes to Hooks.onError and is then thrown as the cause of a new NullPointerException, so
		// callers only ever see that one type.
		try {
			subscribeActual(s);
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			com.bumptech.glide.c_2.v(e);
			Hooks.onError(e);
			
			NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
			npe.initCause(e);
			throw npe;
		}
    }
	
	/**
	 * Implement this method in subclasses to handle the incoming {@link CompletableObserver}s.
	 *
	 * @param s the incoming {@code CompletableObserver}, never {@code null}
	 */
	public abstract void subscribeActual(CompletableObserver s);
	
	/**
	 * Converts this source into a {@link Single}; a {@link ScalarCallable} is turned into a
	 * {@link ScalarObservable} holding its value.
	 * @return the new Single instance
	 */
	public final Single toFlowable() {
		Observable co = this;
        // A ScalarCallable already holds its value, so it is wrapped directly instead of going
        // through ObservableToFlowable.
        if ((Object) co instanceof ScalarCallable) {
            Single sc = new ScalarObservable(((ScalarCallable)(Object) co).value);
            return sc;
        }
        return new ObservableToFlowable(1, this);
	}
}
