/*
 * Firebase ObjectEncoder shared as INSTANCE. Its static block names inferenceCommonLogEvent,
 * detectorOptions and imageInfo as tags 1 to 3. Its encode method runs Utils.rejectNonNull on the
 * object and casts the context.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class InferenceLogEncoder implements ObjectEncoder {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    static {
        // Each field's builder travels with its numbered tag holder into Utils.fetchTagged, which
        // returns the next field's builder; imageInfo ends in Utils.fetchVoid.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldDescriptorBuilder inferenceCommonLogEventTag = new FieldDescriptorBuilder(6);
        inferenceCommonLogEventTag.tag = 1;
        FieldDescriptor.Builder detectorOptionsBuilder = Utils.fetchTagged(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder, "detectorOptions");
        FieldDescriptorBuilder detectorOptionsTag = new FieldDescriptorBuilder(6);
        detectorOptionsTag.tag = 2;
        FieldDescriptor.Builder imageInfoBuilder = Utils.fetchTagged(detectorOptionsTag, detectorOptionsBuilder, "imageInfo");
        FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder(6);
        imageInfoTag.tag = 3;
        Utils.fetchVoid(imageInfoTag, imageInfoBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // A context of any other type causes ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
