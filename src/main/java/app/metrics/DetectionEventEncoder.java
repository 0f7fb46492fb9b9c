package app.metrics;

public final class DetectionEventEncoder implements j9.c_2 {
    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    static {
        // Descriptors are chained in the order errorCode, imageInfo, isColdCall, detectorOptions,
        // with each tag's x set to 1 to 4. Numbers follow that order, so inserting a name shifts
        // every later one.
        w.e1_2 errorCodeBuilder = j9.b_2.a("errorCode");
        e.l_2 errorCodeTag = new e.l_2(6);
        errorCodeTag.x = 1;
        w.e1_2 imageInfoBuilder = e.e_2.n(errorCodeTag, errorCodeBuilder, "imageInfo");
        e.l_2 imageInfoTag = new e.l_2(6);
        imageInfoTag.x = 2;
        w.e1_2 isColdCallBuilder = e.e_2.n(imageInfoTag, imageInfoBuilder, "isColdCall");
        e.l_2 isColdCallTag = new e.l_2(6);
        isColdCallTag.x = 3;
        w.e1_2 detectorOptionsBuilder = e.e_2.n(isColdCallTag, isColdCallBuilder, "detectorOptions");
        e.l_2 detectorOptionsTag = new e.l_2(6);
        detectorOptionsTag.x = 4;
        e.e_2.o(detectorOptionsTag, detectorOptionsBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
