/*
 * Chooses, once in a static initializer, the single LoggingProvider used process-wide. With no
 * "provider" configuration key, it instantiates every provider the ServiceFinder lists. No
 * providers gives a no-op provider, one is used directly, and several are combined so that each
 * log call reaches all of them. A configured value of "nop" in any case, or a class for which the
 * finder returns null, gives the no-op provider.
 */
package logging;

import org.tinylog.provider.InternalLogger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import org.tinylog.Level;
import org.tinylog.configuration.Configuration;
import zf.ServiceFinder;

/**
 * Loads the logging provider.
 */
public abstract class LoggingProviderLoader {

	public static final LoggingProvider PROVIDER;

	static {
		ServiceFinder loader = new ServiceFinder(LoggingProvider.class);

		final LoggingProvider provider;

		String classNamesProperty = Configuration.get("provider");
		if (classNamesProperty == null) {
			Collection names = loader.names;
			ArrayList providers = new ArrayList(names.size());

			for (Iterator n = names.iterator(); n.hasNext();) {
				// Names whose instance comes back null are skipped, so they do not count toward
				// the size switch below.
				Object writer = loader.create((String) n.next(), new Object[] {});
				if (writer != null) {
					providers.add(writer);
				}
			}

			switch (providers.size()) {
				case 0:
					InternalLogger.log(
							Level.WARN,
							"No logging framework implementation found in classpath. Add tinylog-impl.jar for outputting log entries."
					);
					provider = new NopLoggingProvider();
					break;
				case 1:
					provider = (LoggingProvider) providers.iterator().next();
					break;
				default:
					provider = new CompositeLoggingProvider(providers);
					break;
			}
		} else {
			if ("nop".equalsIgnoreCase(classNamesProperty)) {
				provider = new NopLoggingProvider();
			} else {
				LoggingProvider writer = (LoggingProvider) loader.load(classNamesProperty);
				if (writer == null) {
					InternalLogger.log(Level.ERROR, "Requested logging provider is not available. Logging will be disabled.");
					provider = new NopLoggingProvider();
				} else {
					provider = writer;
				}
			}
		}

		PROVIDER = provider;
	}

}
