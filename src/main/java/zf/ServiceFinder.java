/*
 * Collects the class names that META-INF/services lists for one service type, then builds
 * instances of named classes by reflection. The constructor reads every matching resource the
 * class loader can see, strips comments and blank lines, and keeps the names in first-seen order
 * without duplicates. create and load never read names themselves: they only check that a given
 * class implements the service and instantiate it, so callers pick names from the set. Every
 * failure is logged through tinylog's internal logger rather than thrown.
 */
package zf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Finds the implementations of a service that META-INF/services lists, and creates them by class name.
 */
public final class ServiceFinder {

	public final Class service;
	public final Set names = new LinkedHashSet();

	public ServiceFinder(Class service) {
		this.service = service;
		// A thread may have no context class loader; in that case this class's own loader is
		// searched instead.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		if (classLoader == null) {
			classLoader = ServiceFinder.class.getClassLoader();
		}
		try {
			Enumeration<URL> files = classLoader.getResources("META-INF/services/" + service.getName());
			while (files.hasMoreElements()) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8));
				try {
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						// Everything from the first '#' on is a comment, so "a.B # note" yields
						// "a.B", and a line holding only a comment trims to empty and is skipped.
						int comment = line.indexOf('#');
						String name = (comment >= 0 ? line.substring(0, comment) : line).trim();
						if (!name.isEmpty()) {
							names.add(name);
						}
					}
				} finally {
					// Closing in finally releases each stream even when readLine throws; the
					// IOException is then caught below, names keeps what was read so far, and any
					// further files are not read.
					reader.close();
				}
			}
		} catch (IOException ex) {
			// Read errors are logged, not thrown, so the constructor always completes, possibly
			// with an empty or partial names set.
			org.tinylog.provider.InternalLogger.log(org.tinylog.Level.ERROR, ex, "Failed to read services from META-INF/services/" + service.getName());
		}
	}

	/**
	 * @return A new instance of the named class, or null if it can't be created
	 */
	public Object create(String name, Object[] arguments) {
		try {
			// Passing false defers the class's static initialisers until the instance is built.
			// The class is resolved through this class's loader, which may differ from the context
			// loader used to find the names.
			Class type = Class.forName(name, false, ServiceFinder.class.getClassLoader());
			if (!service.isAssignableFrom(type)) {
				org.tinylog.provider.InternalLogger.log(org.tinylog.Level.ERROR, "Class '" + name + "' does not implement " + service.getName());
				return null;
			}
			// With no arguments the declared no-argument constructor is used; otherwise the first
			// public constructor that getConstructors returns, whose order the reflection API does
			// not specify, so a class built with arguments needs exactly one public constructor.
			return arguments.length == 0 ? type.getDeclaredConstructor().newInstance() : type.getConstructors()[0].newInstance(arguments);
		} catch (ReflectiveOperationException | RuntimeException ex) {
			// An exception thrown inside the constructor arrives wrapped as an
			// InvocationTargetException, which is a ReflectiveOperationException, so it is also
			// logged and turned into null; Errors are not caught.
			org.tinylog.provider.InternalLogger.log(org.tinylog.Level.ERROR, ex, "Cannot create an instance of '" + name + "'");
			return null;
		}
	}

	/**
	 * @return A new instance of the named class, created without arguments, or null
	 */
	public Object load(String name) {
		// The empty array selects the no-argument constructor branch in create.
		return create(name, new Object[] {});
	}

}
