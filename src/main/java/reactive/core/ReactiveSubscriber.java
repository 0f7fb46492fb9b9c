package reactive.core;

import streams.Subscriber;

/**
 * A {@link Subscriber} that adds no methods of its own.
 */
public interface ReactiveSubscriber extends Subscriber
{
}
