package logging.appenders;

import java.util.Collection;

import records.LogEvent;

public final class ConsoleAppender extends AbstractAppender
{
    @Override
    public void append(LogEvent event) {
        event.level.ordinal();
        throw null;
    }

    /**
     * flush and close have nothing to release here.
     */
    @Override
    public void flush() {}

    @Override
    public void close() {}
    
    @Override
    public Collection getRequiredFields() {
        throw null;
    }
}
