/*
 * Decodes zigzag-encoded integers back to signed values: 3 becomes 1 XOR -1, which is -2.
 */
package app.metrics;

public abstract class ZigZag {

    public static long decodeZigZagLong(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public static int decodeZigZagInt(int n) {
        return (n >>> 1) ^ -(n & 1);
    }
}
