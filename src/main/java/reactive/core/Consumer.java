package reactive.core;

import events.Event;

/**
 * Receives an {@link Event}.
 */
public interface Consumer
{
    /** Handles the event. */
    void accept(final Event event);
}
