package app.metrics;

/**
 * Abstract visitor; subclasses implement visit for a uc.t1_2 event.
 */
public abstract class EventVisitor {
    public abstract void visit(uc.t1_2 event);
}
