package app.metrics;

public final class ModelInfoEncoder implements j9.c_2 {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Tags are numbered in chaining order: modelType 1, isSuccessful 2, modelName 3.
        // Reordering the names changes which number each field gets.
        w.e1_2 modelTypeBuilder = j9.b_2.a("modelType");
        e.l_2 modelTypeTag = new e.l_2(6);
        modelTypeTag.x = 1;
        w.e1_2 isSuccessfulBuilder = e.e_2.n(modelTypeTag, modelTypeBuilder, "isSuccessful");
        e.l_2 isSuccessfulTag = new e.l_2(6);
        isSuccessfulTag.x = 2;
        w.e1_2 modelNameBuilder = e.e_2.n(isSuccessfulTag, isSuccessfulBuilder, "modelName");
        e.l_2 modelNameTag = new e.l_2(6);
        modelNameTag.x = 3;
        e.e_2.o(modelNameTag, modelNameBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
