package app.state;

/**
 * Written from its one caller, lambdas.ProviderFunction (ids other than 0 and 1, a lazy provider):
 * the single shared instance that provider hands out.
 */
public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
}
