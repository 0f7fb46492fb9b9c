package app.metrics;

public final class ClassificationEncoder implements j9.c_2 {
    public static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

    static {
        // Fields are chained in the order category, classificationConfidence, trackingId,
        // labelCount, and their tag x values are 1, 2, 3 and 4. The number of each field depends
        // only on its position in this chain.
        w.e1_2 categoryBuilder = j9.b_2.a("category");
        e.l_2 categoryTag = new e.l_2(6);
        categoryTag.x = 1;
        w.e1_2 classificationConfidenceBuilder = e.e_2.n(categoryTag, categoryBuilder, "classificationConfidence");
        e.l_2 classificationConfidenceTag = new e.l_2(6);
        classificationConfidenceTag.x = 2;
        w.e1_2 trackingIdBuilder = e.e_2.n(classificationConfidenceTag, classificationConfidenceBuilder, "trackingId");
        e.l_2 trackingIdTag = new e.l_2(6);
        trackingIdTag.x = 3;
        w.e1_2 labelCountBuilder = e.e_2.n(trackingIdTag, trackingIdBuilder, "labelCount");
        e.l_2 labelCountTag = new e.l_2(6);
        labelCountTag.x = 4;
        e.e_2.o(labelCountTag, labelCountBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
