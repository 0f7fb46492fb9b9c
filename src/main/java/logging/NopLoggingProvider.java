package logging;

import org.tinylog.Level;

/**
 * Empty provider which discards everything.
 */
public final class NopLoggingProvider implements LoggingProvider {

	/**
	 * One shared context for every instance, since it holds no state.
	 */
	public static final NopLoggingContext CONTEXT = new NopLoggingContext();

	/**
	 * @return Nop: {@link Level#OFF}
	 */
	@Override
	public final Level getLevel(String tag) {
		return Level.OFF;
	}

	/**
	 * @return Nop
	 */
	@Override
	public final LoggingContext getContext() {
		return CONTEXT;
	}

	/**
	 * Nop
	 */
	@Override
	public final void log(int depth, String tag, Level level, Throwable exception, Object message, Object... arguments) {
	}

}
