package app.metrics;

public final class DetectorOptionsEncoder implements j9.c_2 {
    public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

    static {
        // Fields are chained as detectorOptions, errorCode, durationMs with tag x values 1, 2, 3.
        // Each tag is configured before the next name is chained onto it.
        w.e1_2 detectorOptionsBuilder = j9.b_2.a("detectorOptions");
        e.l_2 detectorOptionsTag = new e.l_2(6);
        detectorOptionsTag.x = 1;
        w.e1_2 errorCodeBuilder = e.e_2.n(detectorOptionsTag, detectorOptionsBuilder, "errorCode");
        e.l_2 errorCodeTag = new e.l_2(6);
        errorCodeTag.x = 2;
        w.e1_2 durationMsBuilder = e.e_2.n(errorCodeTag, errorCodeBuilder, "durationMs");
        e.l_2 durationMsTag = new e.l_2(6);
        durationMsTag.x = 3;
        e.e_2.o(durationMsTag, durationMsBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
