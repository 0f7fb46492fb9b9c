/*
 * Argument checks that throw on failure and otherwise return normally.
 */
package app.metrics;

public abstract class Preconditions {

    public static void requireNonNull(Object object, String text) {
        if (object == null) {
            throw new NullPointerException(text);
        }
    }

    public static void requirePositive(int number, String text) {
        if (number <= 0) {
            // For example, requirePositive(0, "size") throws with the message: size > 0 required
            // but it was 0.
            throw new IllegalArgumentException(text + " > 0 required but it was " + number);
        }
    }
}
