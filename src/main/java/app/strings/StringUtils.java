/*
 * Each append helper writes value and end into the caller's builder, changing it, and returns the
 * whole text.
 */
package app.strings;

/**
 * Tails of string concatenations that R8 outlined from the SDK.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * Every literal occurrence is replaced, with no regex.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
