package app.text;

/**
 * String building helpers R8 outlined from the SDK and the status bar, and the null check of an
 * enum that R8 turned into an int (0 stands for null).
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static StringBuilder newBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder joinStyle(String a, Object b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder joinStyleNumber(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Ends the current line (label already in it) with the value and the separator, writes it into
     * out, and returns a new builder that starts the next line with its label (JNA toString).
     */
    public static StringBuilder appendField(StringBuilder line, Object value, String separator, StringBuilder out, String nextLabel) {
        line.append(value).append(separator);
        out.append(line.toString());
        return new StringBuilder(nextLabel);
    }
}
