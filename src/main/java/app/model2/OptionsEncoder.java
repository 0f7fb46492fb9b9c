package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import app.encoders.FieldDescriptorFactory;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.fields.FieldDescriptor;

/**
 * Encoder reached through the shared INSTANCE; it declares options with tag 1 and errorCode with
 * tag 2.
 */
public final class OptionsEncoder implements ObjectEncoder {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    // Describes the encoded fields in order; each builder carries the field's tag.
    static {
        FieldDescriptor descriptor = FieldDescriptorFactory.of("options");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // The tag is set on the builder before the builder is passed on. The last field uses
        // applyTag because no name comes after it.
        FieldDescriptor descriptor2 = Utils.applyTagAndNext(builder, descriptor, "errorCode");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(7);
        builder2.tag = 2;
        Utils.applyTag(builder2, descriptor2);
    }

    @Override
    public final void encode(Object source, Object destination) {
        Utils.checkObject(source);
        ObjectEncoderContext context = (ObjectEncoderContext) destination;
        throw null;
    }
}
