package logging.appenders;

import records.LogEvent;

/**
 * Inherits getRequiredFields from AbstractAppender.
 */
public final class SocketAppender extends AbstractAppender
{
	@Override public void append(LogEvent event) {
		throw null;
	}
	
	@Override public void flush() {
		throw null;
	}
	
	@Override public void close() {
		throw null;
	}
}
