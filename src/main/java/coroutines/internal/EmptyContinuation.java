package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation with an empty context that ignores any result it is resumed with.
 */
public final class EmptyContinuation implements Continuation
{
	/**
	 * Shared instance that holds no state.
	 */
	public static final EmptyContinuation INSTANCE = new EmptyContinuation();

	@Override
	public final CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}

	@Override
	public final void resumeWith(Object result) {}
}
