/*
 * Holds one shared h5.m_2 built with the argument 5.
 */
package app.metrics;

public abstract class RetryConstants {
    public static final h5.m_2 RETRY_LIMIT = new h5.m_2(5);
}
