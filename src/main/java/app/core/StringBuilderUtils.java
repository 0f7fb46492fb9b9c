package app.core;

/** The StringBuilder helper that UserAgentHelper names (written from its caller). */
public final class StringBuilderUtils {
    private StringBuilderUtils() {}

    /** A builder that starts with first then second. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
