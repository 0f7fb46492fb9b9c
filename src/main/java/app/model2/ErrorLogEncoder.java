package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import app.encoders.FieldDescriptorFactory;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.fields.FieldDescriptor;

/**
 * Encoder reached through the shared INSTANCE. It declares errorCode, isColdCall, imageInfo and
 * detectorOptions with tags 1 to 4 in that order.
 */
public final class ErrorLogEncoder implements ObjectEncoder {
    public static final ErrorLogEncoder INSTANCE = new ErrorLogEncoder();

    // Describes the encoded fields in order; each builder carries the field's tag.
    static {
        FieldDescriptor descriptor = FieldDescriptorFactory.of("errorCode");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // Each builder gets its tag before it is passed with the current descriptor; the last
        // field uses applyTag because no name follows it.
        FieldDescriptor descriptor2 = Utils.applyTagAndNext(builder, descriptor, "isColdCall");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(7);
        builder2.tag = 2;
        FieldDescriptor descriptor3 = Utils.applyTagAndNext(builder2, descriptor2, "imageInfo");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(7);
        builder3.tag = 3;
        FieldDescriptor descriptor4 = Utils.applyTagAndNext(builder3, descriptor3, "detectorOptions");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder(7);
        builder4.tag = 4;
        Utils.applyTag(builder4, descriptor4);
    }

    @Override
    public final void encode(Object objectEncoder, Object encoderContext) {
        Utils.checkObject(objectEncoder);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
