package lambdas;

/**
 * Written from its one caller, ProviderFunction (id 0, a lazy provider): the single shared instance
 * that provider hands out.
 */
public final class InitialCoordinatesRunnable {
    public static final InitialCoordinatesRunnable INSTANCE = new InitialCoordinatesRunnable();
}
