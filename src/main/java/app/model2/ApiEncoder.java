package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import app.encoders.FieldDescriptorFactory;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.fields.FieldDescriptor;

/**
 * Encoder reached through the shared INSTANCE; it declares one field.
 */
public final class ApiEncoder implements ObjectEncoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();

    // Describes the single encoded field and its tag.
    static {
        FieldDescriptor descriptor = FieldDescriptorFactory.of("api");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // applyTag takes the place of applyTagAndNext because no further field name follows api.
        Utils.applyTag(builder, descriptor);
    }

    @Override
    public final void encode(Object target, Object context) {
        Utils.checkObject(target);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
