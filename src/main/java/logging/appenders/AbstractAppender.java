/*
 * Base for appenders; its required-fields query ends by throwing NullPointerException.
 */
package logging.appenders;

import java.util.Collection;

public abstract class AbstractAppender implements Appender
{
	static {
		System.getProperty("line.separator");
	}
	
	@Override
	public Collection getRequiredFields() {
		throw null;
	}
}
