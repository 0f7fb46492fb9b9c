/*
 * Holds two shared y.a_2 values, built with arguments 4 and 5.
 */
package app.metrics;

public abstract class SizeConstants {
    public static final y.a_2 DEFAULT_SIZE = new y.a_2(4);
    public static final y.a_2 MAX_SIZE = new y.a_2(5);
}
