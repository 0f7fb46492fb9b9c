/*
 * Firebase ObjectEncoder singleton. Its static block declares four fields, errorCode, isColdCall,
 * imageInfo and detectorOptions, by chaining descriptor builders through the project's Utils
 * helpers.
 */
package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorLogEncoder implements ObjectEncoder {
    public static final ErrorLogEncoder INSTANCE = new ErrorLogEncoder();

    // Describes the encoded fields in order; each builder carries the field's tag.
    static {
        FieldDescriptor.Builder descriptor = FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // Each call pairs a tagged builder with the descriptor from the step before and yields the
        // next one. Tag 1 goes with errorCode, tag 2 with isColdCall and tag 3 with imageInfo.
        FieldDescriptor.Builder descriptor2 = Utils.fetchTagged(builder, descriptor, "isColdCall");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(7);
        builder2.tag = 2;
        FieldDescriptor.Builder descriptor3 = Utils.fetchTagged(builder2, descriptor2, "imageInfo");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(7);
        builder3.tag = 3;
        FieldDescriptor.Builder descriptor4 = Utils.fetchTagged(builder3, descriptor3, "detectorOptions");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder(7);
        builder4.tag = 4;
        // The last tag, 4, goes with detectorOptions and ends the chain.
        Utils.fetchVoid(builder4, descriptor4);
    }

    @Override
    public final void encode(Object objectEncoder, Object encoderContext) {
        Utils.rejectNonNull(objectEncoder);
        // The context must be an ObjectEncoderContext, or the cast throws ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
