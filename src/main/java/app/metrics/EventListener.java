/*
 * Callback with one method that receives a y5.n_2 signal.
 */
package app.metrics;

public interface EventListener {
    void onSignal(y5.n_2 signal);
}
