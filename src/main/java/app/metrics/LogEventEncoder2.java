package app.metrics;

public final class LogEventEncoder2 implements j9.c_2 {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

    static {
        // Tag x values are 1 for logEventKey, 2 for eventCount and 3 for inferenceDurationStats.
        // They are assigned in the same order the names are chained.
        w.e1_2 logEventKeyBuilder = j9.b_2.a("logEventKey");
        e.l_2 logEventKeyTag = new e.l_2(6);
        logEventKeyTag.x = 1;
        w.e1_2 eventCountBuilder = e.e_2.n(logEventKeyTag, logEventKeyBuilder, "eventCount");
        e.l_2 eventCountTag = new e.l_2(6);
        eventCountTag.x = 2;
        w.e1_2 inferenceDurationStatsBuilder = e.e_2.n(eventCountTag, eventCountBuilder, "inferenceDurationStats");
        e.l_2 inferenceDurationStatsTag = new e.l_2(6);
        inferenceDurationStatsTag.x = 3;
        e.e_2.o(inferenceDurationStatsTag, inferenceDurationStatsBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
