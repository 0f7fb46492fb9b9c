/*
 * Abstract subclass of AbstractTask that adds no members, so subclasses get AbstractTask's
 * behavior unchanged.
 */
package app.base;

import app.tasks.AbstractTask;

public abstract class BaseTask extends AbstractTask {

}
