package logging;

/**
 * Log entry context of a {@link LoggingProvider} (a marker: the providers here keep no context values).
 */
public interface LoggingContext {

}
