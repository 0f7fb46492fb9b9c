/*
 * Listener base whose hooks do nothing unless a subclass overrides them.
 */
package app.metrics;

import events.MetricEvent;

public abstract class EventCallbacks {
    public void onEvent(MetricEvent event) {
    }

    public void onDuration(long durationMs) {
    }
}
