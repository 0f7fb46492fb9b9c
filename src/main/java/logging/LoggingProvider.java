package logging;

import org.tinylog.Level;

/**
 * Central interface for writing log entries.
 */
public interface LoggingProvider {

	/**
	 * Get the minimum log level for a concrete tag to inspect if a log entry should be created.
	 *
	 * @param tag
	 *            Tag to check
	 *
	 * @return Minimum log level, {@link Level#OFF} if no log entries are written
	 */
	Level getLevel(String tag);

	/**
	 * Get log entry context.
	 *
	 * @return Log entry context
	 */
	LoggingContext getContext();

	/**
	 * Write a log entry.
	 *
	 * @param depth
	 *            Depth of the calling method
	 * @param tag
	 *            Tag of the log entry
	 * @param level
	 *            Level of the log entry
	 * @param exception
	 *            Related exception to log
	 * @param message
	 *            Message to log
	 * @param arguments
	 *            Message arguments
	 */
	void log(int depth, String tag, Level level, Throwable exception, Object message, Object... arguments);

}
