/*
 * Abstract session hooks: id, start, stop and logging a result.
 */
package app.metrics;

public abstract class SessionListener {

    public abstract String getSessionId();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void logEvent(vc.z2_2 result);

}
