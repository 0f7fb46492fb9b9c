/*
 * Firebase ObjectEncoder for a detection event, shared through INSTANCE. The static block names
 * errorCode, imageInfo, isColdCall and detectorOptions and numbers them 1 to 4 in that order. The
 * encode method hands the object to Utils.rejectNonNull and casts the context.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class DetectionEventEncoder implements ObjectEncoder {
    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    static {
        // Each step passes the current builder, with a tag holder set to that field's number, to
        // Utils.fetchTagged along with the next name; Utils.fetchVoid takes the fourth field.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder(6);
        errorCodeTag.tag = 1;
        FieldDescriptor.Builder imageInfoBuilder = Utils.fetchTagged(errorCodeTag, errorCodeBuilder, "imageInfo");
        FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder(6);
        imageInfoTag.tag = 2;
        FieldDescriptor.Builder isColdCallBuilder = Utils.fetchTagged(imageInfoTag, imageInfoBuilder, "isColdCall");
        FieldDescriptorBuilder isColdCallTag = new FieldDescriptorBuilder(6);
        isColdCallTag.tag = 3;
        FieldDescriptor.Builder detectorOptionsBuilder = Utils.fetchTagged(isColdCallTag, isColdCallBuilder, "detectorOptions");
        FieldDescriptorBuilder detectorOptionsTag = new FieldDescriptorBuilder(6);
        detectorOptionsTag.tag = 4;
        Utils.fetchVoid(detectorOptionsTag, detectorOptionsBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // Any other context type throws ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
