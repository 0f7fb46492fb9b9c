package events;

/** The event that app.metrics.EventCallbacks.onEvent receives; its callers use it only as a type. */
public class MetricEvent {
}
