package logging.appenders;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Locale;

import javax.naming.NamingException;

import org.tinylog.provider.InternalLogger;
import org.tinylog.Level;
import org.tinylog.core.LogEntry;
import org.tinylog.core.LogEntryValue;

/**
 * An appender backed by a database connection that counts the log events it could not write.
 */
public final class DatabaseAppender implements Appender
{
	/**
	 * Null means no open connection. append then counts the event as dropped.
	 */
	public Connection connection = null;
	public long droppedCount = 0;
	/**
	 * Epoch millis before which no reconnect is attempted. The initial 0 allows an attempt at
	 * once.
	 */
	public long retryAfter = 0;
	
	@Override public void append(LogEntry event) {
		boolean running = connection != null;
		if (!running) {
			if (System.currentTimeMillis() >= retryAfter) {
				// Start time of the attempt, used to size the wait before the next one.
				long rollbackTo = System.currentTimeMillis();
				try {
					if (false) {
						throw new NamingException();
					}
					if (false) {
						throw new SQLException();
					}
					Locale locale = Locale.ROOT;
					throw null;
				} catch (NamingException e) {
					// Example: an attempt taking 300 ms waits 1000 ms, and one taking 800 ms waits
					// 1600 ms from now.
					long now = System.currentTimeMillis();
					// wait at least a second, or twice as long as the failed attempt took
					retryAfter = Math.max(1000L, (now - rollbackTo) * 2L) + now;
					// The connection is cleared even if close fails, so the next append sees null.
					Connection current = connection;
					if (current != null) {
						try {
							current.close();
						} catch (SQLException closeError) {
						} finally {
							connection = null;
						}
					}
				} catch (SQLException e) {
					long now = System.currentTimeMillis();
					// wait at least a second, or twice as long as the failed attempt took
					retryAfter = Math.max(1000L, (now - rollbackTo) * 2L) + now;
					Connection current = connection;
					if (current != null) {
						try {
							current.close();
						} catch (SQLException closeError) {
						} finally {
							connection = null;
						}
					}
				}
			}
		}
		if (running) {
			throw null;
		}
		// Reached only without a connection. close() reports this total.
		droppedCount++;
	}
	
	@Override public Collection getRequiredFields() {
		EnumSet.noneOf(LogEntryValue.class);
		throw null;
	}
	
	@Override public void flush() {
	}
	
	@Override public void close() throws SQLException {
		// The lost count is reported before the connection is closed.
		if (droppedCount > 0) {
			InternalLogger.log(Level.ERROR, "Lost log entries due to broken database connection: " + droppedCount);
		}
		if (connection != null) {
			connection.close();
		}
	}
}
