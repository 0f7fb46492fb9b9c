/*
 * Appender with no-op flush and close, whose append and getRequiredFields end by throwing
 * NullPointerException.
 */
package logging.appenders;

import java.util.Collection;
import java.util.EnumSet;

import org.tinylog.core.LogEntry;
import org.tinylog.core.LogEntryValue;

public final class NullAppender implements Appender
{
	@Override public void append(LogEntry event) {
		throw null;
	}
	
	@Override public void flush() { }

	@Override public void close() { }

	@Override public Collection getRequiredFields() {
		// The set naming only the level is built and discarded.
		EnumSet.of(LogEntryValue.LEVEL);
		throw null;
	}
}
