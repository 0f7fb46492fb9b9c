package logging.appenders;

import java.util.Collection;
import java.util.EnumSet;

import records.LogEvent;
import records.LogField;

public final class NullAppender implements Appender
{
	@Override public void append(LogEvent event) {
		throw null;
	}
	
	/**
	 * flush and close do nothing, since there is no resource to release.
	 */
	@Override public void flush() { }

	@Override public void close() { }

	@Override public Collection getRequiredFields() {
		EnumSet.of(LogField.LEVEL);
		throw null;
	}
}
