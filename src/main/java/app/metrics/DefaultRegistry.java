/*
 * An AbstractRegistry whose only constructor passes 0 to its superclass.
 */
package app.metrics;

public final class DefaultRegistry extends AbstractRegistry {
    public DefaultRegistry() {
        super(0);
    }
}
