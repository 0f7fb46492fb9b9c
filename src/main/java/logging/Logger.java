package logging;

/**
 * The image converter's log calls, written to tinylog (written from its callers).
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        org.tinylog.Logger.error(message);
    }

    public static void logInfo(String message) {
        org.tinylog.Logger.info(message);
    }
}
