package reactive.core;

import org.reactivestreams.Subscriber;

/**
 * A {@link Subscriber} that adds no methods of its own.
 */
public interface ReactiveSubscriber extends Subscriber
{
}
