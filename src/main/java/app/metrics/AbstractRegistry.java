package app.metrics;

/** The parent of DefaultRegistry, built from one int. */
public abstract class AbstractRegistry {
    public final int initial;

    public AbstractRegistry(int initial) {
        this.initial = initial;
    }
}
