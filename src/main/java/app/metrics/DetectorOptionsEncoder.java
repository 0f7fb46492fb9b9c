/*
 * Firebase ObjectEncoder, exposed as INSTANCE. The static block names three fields,
 * detectorOptions, errorCode and durationMs, with tags 1, 2 and 3. The encode method passes the
 * object to Utils.rejectNonNull and casts the context.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

    static {
        // Utils.fetchTagged pairs each builder with its numbered tag holder and yields the builder
        // for the next name; Utils.fetchVoid takes the last pair.
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        FieldDescriptorBuilder detectorOptionsTag = new FieldDescriptorBuilder(6);
        detectorOptionsTag.tag = 1;
        FieldDescriptor.Builder errorCodeBuilder = Utils.fetchTagged(detectorOptionsTag, detectorOptionsBuilder, "errorCode");
        FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder(6);
        errorCodeTag.tag = 2;
        FieldDescriptor.Builder durationMsBuilder = Utils.fetchTagged(errorCodeTag, errorCodeBuilder, "durationMs");
        FieldDescriptorBuilder durationMsTag = new FieldDescriptorBuilder(6);
        durationMsTag.tag = 3;
        Utils.fetchVoid(durationMsTag, durationMsBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // A non-ObjectEncoderContext context throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
