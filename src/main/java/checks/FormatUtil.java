package checks;

/** Parameter checks of the picker code. */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** An enum parameter passed as its number (1 and up); 0 stands for null, which is refused. */
    public static void requireParameter(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
