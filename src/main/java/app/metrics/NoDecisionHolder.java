/*
 * Holds one shared coroutine Symbol named NO_DECISION.
 */
package app.metrics;

public abstract class NoDecisionHolder {
    public static final kotlinx.coroutines.internal.Symbol NO_DECISION = new kotlinx.coroutines.internal.Symbol("NO_DECISION");
}
