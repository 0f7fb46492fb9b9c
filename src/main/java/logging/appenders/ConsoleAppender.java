/*
 * Console appender whose flush and close do nothing; append reads the event level's ordinal, then
 * throws NullPointerException, as does getRequiredFields.
 */
package logging.appenders;

import java.util.Collection;

import org.tinylog.core.LogEntry;

public final class ConsoleAppender extends AbstractAppender
{
    @Override
    public void append(LogEntry event) {
        event.getLevel().ordinal();
        throw null;
    }

    @Override
    public void flush() {}

    @Override
    public void close() {}
    
    @Override
    public Collection getRequiredFields() {
        throw null;
    }
}
