package app.metrics;

public final class InferenceLogEncoder implements j9.c_2 {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    static {
        // Tag x values follow the chaining order: 1 for inferenceCommonLogEvent, 2 for
        // detectorOptions and 3 for imageInfo. Moving a name changes its number and the numbers
        // after it.
        w.e1_2 inferenceCommonLogEventBuilder = j9.b_2.a("inferenceCommonLogEvent");
        e.l_2 inferenceCommonLogEventTag = new e.l_2(6);
        inferenceCommonLogEventTag.x = 1;
        w.e1_2 detectorOptionsBuilder = e.e_2.n(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder, "detectorOptions");
        e.l_2 detectorOptionsTag = new e.l_2(6);
        detectorOptionsTag.x = 2;
        w.e1_2 imageInfoBuilder = e.e_2.n(detectorOptionsTag, detectorOptionsBuilder, "imageInfo");
        e.l_2 imageInfoTag = new e.l_2(6);
        imageInfoTag.x = 3;
        e.e_2.o(imageInfoTag, imageInfoBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
