package ag;

import java.util.List;
import logging.LoggingContext;

/**
 * The contexts of several logging providers, in the order of the providers.
 */
public final class ContextList implements LoggingContext {

	public final List contexts;

	public ContextList(List contexts) {
		this.contexts = contexts;
	}

}
