package logging;

import java.util.ArrayList;
import java.util.Iterator;
import org.tinylog.Level;

/**
 * Composition of different logging provider implementations.
 */
public final class CompositeLoggingProvider implements LoggingProvider {

	/**
	 * Copied out of the list at construction, so later changes to that list do not affect this
	 * provider.
	 */
	public final LoggingProvider[] providers;

	public final ag.ContextList context;

	/**
	 * @param providers
	 *            Provider instances to write in all of them
	 */
	public CompositeLoggingProvider(ArrayList providers) {
		// Every list element must be a LoggingProvider, otherwise toArray fails with an
		// ArrayStoreException.
		this.providers = (LoggingProvider[]) providers.toArray(new LoggingProvider[0]);

		// One context per provider, in the same order as the providers array.
		ArrayList contexts = new ArrayList(providers.size());
		for (Iterator p = providers.iterator(); p.hasNext();) {
			contexts.add(((LoggingProvider) p.next()).getContext());
		}

		this.context = new ag.ContextList(contexts);
	}

	/**
	 * Get the lowest log level of all combined providers.
	 *
	 * @return The lowest log level of all combined providers
	 */
	@Override
	public final Level getLevel(String tag) {
		// Starting at OFF means an empty provider array yields OFF; otherwise the level with the
		// smallest ordinal wins.
		Level level = Level.OFF;

		for (int i = 0; i < providers.length; ++i) {
			Level providerLevel = providers[i].getLevel(tag);
			if (providerLevel.ordinal() < level.ordinal()) {
				level = providerLevel;
			}
		}

		return level;
	}

	/**
	 * Get log entry context.
	 *
	 * @return Combined context of all providers
	 */
	@Override
	public final LoggingContext getContext() {
		return context;
	}

	/**
	 * Write a log entry in all providers.
	 *
	 * @param depth
	 *            Depth of the calling method
	 * @param tag
	 *            Tag of the log entry
	 * @param level
	 *            Level of the log entry
	 * @param exception
	 *            Related exception to log
	 * @param message
	 *            Message to log
	 * @param arguments
	 *            Message arguments
	 */
	@Override
	public final void log(int depth, String tag, Level level, Throwable exception, Object message, Object... arguments) {
		for (int i = 0; i < providers.length; ++i) {
			// depth + 1 accounts for this extra call frame between the caller and each provider.
			providers[i].log(depth + 1, tag, level, exception, message, arguments);
		}
	}

}
