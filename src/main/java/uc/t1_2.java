package uc;

/** The event type that app.metrics.EventVisitor visits; its callers use it only as a type. */
public class t1_2 {
}
