package app.metrics;

public abstract class NoDecisionHolder {
    /**
     * Created once when the class loads and shared by every reader.
     */
    public static final t.a_2 NO_DECISION = new t.a_2("NO_DECISION", 3);
}
