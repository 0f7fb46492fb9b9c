package events;

/** The event that reactive.core.Consumer accepts; its callers use it only as a type. */
public class Event {
}
