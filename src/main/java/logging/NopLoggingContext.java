package logging;

/**
 * Empty context for {@link NopLoggingProvider}.
 */
public final class NopLoggingContext implements LoggingContext {

}
