/*
 * The bit is shifted down and masked: isBitSet(6, 1) is true, isBitSet(6, 0) is false.
 */
package app.metrics;

public final class BitUtils {
    private BitUtils() {
    }

    public static boolean isBitSet(int value, int bit) {
        return ((value >>> bit) & 1) == 1;
    }
}
