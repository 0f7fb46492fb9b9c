/*
 * Holds one shared ea.k_2 instance created at class initialization.
 */
package app.metrics;

public abstract class InstanceHolder {
    public static final ea.k_2 INSTANCE = new ea.k_2();
}
