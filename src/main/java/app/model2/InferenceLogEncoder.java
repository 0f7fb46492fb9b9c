/*
 * Firebase ObjectEncoder singleton. Its static block declares the same three fields and tags as
 * CommonLogEventEncoder: inferenceCommonLogEvent, options and imageInfo, chained through Utils.
 */
package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceLogEncoder implements ObjectEncoder {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    // Describes the encoded fields in order; each builder carries the field's tag.
    static {
        FieldDescriptor.Builder descriptor = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // The tag-1 builder is paired with the inferenceCommonLogEvent descriptor, and the call
        // yields the descriptor for options, which then takes tag 2.
        FieldDescriptor.Builder descriptor2 = Utils.fetchTagged(builder, descriptor, "options");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(7);
        builder2.tag = 2;
        FieldDescriptor.Builder descriptor3 = Utils.fetchTagged(builder2, descriptor2, "imageInfo");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(7);
        builder3.tag = 3;
        // Tag 3 goes with imageInfo; fetchVoid ends the chain, so no descriptor is returned.
        Utils.fetchVoid(builder3, descriptor3);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        Utils.rejectNonNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
