/*
 * Holds one shared array of the ints one through seven, in order.
 */
package app.metrics;

public abstract class SequenceConstants {

    public static final int[] SEQUENCE = {
            1,
            2,
            3,
            4,
            5,
            6,
            7
    };
}
