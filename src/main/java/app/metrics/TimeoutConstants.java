/*
 * Holds one shared h5.m_2 built with the argument 4.
 */
package app.metrics;

public abstract class TimeoutConstants {
    public static final h5.m_2 DEFAULT_TIMEOUT = new h5.m_2(4);
}
