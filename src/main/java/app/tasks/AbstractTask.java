package app.tasks;

/** The base of app.base.BaseTask; its callers use it only as a parent type. */
public abstract class AbstractTask {
}
