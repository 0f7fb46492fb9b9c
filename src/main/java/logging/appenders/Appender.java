package logging.appenders;

import java.sql.SQLException;
import java.util.Collection;

import org.tinylog.core.LogEntry;

/**
 * A destination for log events.
 */
public abstract interface Appender
{
	/**
	 * Writes a log event to the appender.
	 * @param event the event to write
	 */
	public abstract void append(LogEntry event);
	
	/**
	 * Flushes pending log events.
	 */
	public abstract void flush();
	
	/**
	 * @return the fields this appender needs.
	 */
	public abstract Collection getRequiredFields();
	
	/**
	 * Closes this appender and releases resources.
	 */
	public abstract void close() throws SQLException;
}
