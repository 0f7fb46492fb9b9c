/*
 * Appender on the shared base in which every one of append, flush and close throws
 * NullPointerException.
 */
package logging.appenders;

import org.tinylog.core.LogEntry;

public final class SyslogAppender extends AbstractAppender
{
	@Override public void append(LogEntry event) {
		throw null;
	}
	
	@Override public void flush() {
		throw null;
	}
	
	@Override public void close() {
		throw null;
	}
}
