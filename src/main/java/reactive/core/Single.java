package reactive.core;

import com.google.protobuf.d0_2;

import functions.SourceHolder;
import observables.SingleJust;
import observables.SingleLift;
import observables.SingleMergeWith;

/** A base reactive source delivering items to an {@link Observer}. */
public abstract class Single implements ReactiveSource
{
	/**
	 * Creates a {@link SingleJust} that will emit the given {@code message}.
	 *
	 * @param message  the item
	 * @return a source that emits the given item
	 * @throws NullPointerException if {@code message} is {@code null}
	 */
	public static SingleJust just(Object message) {
		if (message == null) throw new NullPointerException("item is null");
        return new SingleJust(message);
    }
	
	/**
	 * Combines this source with one that emits the given {@code message}.
	 *
	 * @param message the item
	 * @return the new SingleLift instance
	 * @throws NullPointerException if {@code message} is {@code null}
	 */
	public final SingleLift fromMessage(d0_2 message) {
		if (message == null) throw new NullPointerException("item is null");
		// This source stays first in the lift and the message's source is second.
		return lift(just(message));
	}
	
	/**
	 * Combines this source with a holder wrapping the other source.
	 *
	 * @param other the other source
	 * @return the new SingleMergeWith instance
	 */
	public final SingleMergeWith mergeWith(Single other) {
		// The other source reaches SingleMergeWith only through a SourceHolder.
		return new SingleMergeWith(this, new SourceHolder(other));
	}
	
	/**
	 * Subscribes the given observer; failures other than {@link NullPointerException} are
	 * wrapped in one.
	 */
	public final void subscribe(Observer observer) {
		if (observer == null) throw new NullPointerException("observer is null");
		// Same contract as Observable.subscribe but without the Hooks.onError call. A
		// NullPointerException passes through, and anything else becomes the cause of a new one.
		try {
			subscribeActual(observer);
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			com.bumptech.glide.c_2.v(e);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(e);
			throw npe;
		}
	}
	
	/**
	 * Handles the incoming {@link Observer}, called by {@link #subscribe(Observer)}.
	 */
	public abstract void subscribeActual(Observer observer);
	
	/**
	 * Combines this source with the given one.
	 *
	 * @param lifter the other source
	 * @return the new SingleLift instance
	 */
	public final SingleLift lift(Single lifter) {
		// Argument order: this source first, lifter second.
		return new SingleLift(this, lifter, 1);
	}

}
