/*
 * Pairs a wrapped coroutine context with a throwable that callers read from the public field; plus
 * and minusKey return the wrapped context's results, so the throwable is dropped from any derived
 * context.
 */
package coroutines.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

/**
 * Holds a coroutine context together with a throwable; all context operations
 * are delegated to the wrapped context.
 */
public final class FailedContext implements CoroutineContext
{
	public final Throwable cause;
	public final CoroutineContext context;
	
    @Override
    public final Object fold(Object initial, Function2 operation) {
		// Folds only the wrapped elements; the throwable is never visited.
		return context.fold(initial, operation);
	}
	
    @Override
    public final Element get(Key key) {
		return context.get(key);
	}
	
	@Override
    public final CoroutineContext minusKey(Key key) {
		return context.minusKey(key);
	}
	
	@Override
    public final CoroutineContext plus(CoroutineContext other) {
		return context.plus(other);
	}
	
	/**
	 * Neither argument is checked for null.
	 */
	public FailedContext(CoroutineContext context, Throwable cause) {
		this.cause = cause;
		this.context = context;
	}
}
