/*
 * Firebase ObjectEncoder, shared as INSTANCE. The static block names logEventKey, eventCount and
 * inferenceDurationStats as tags 1, 2 and 3. The encode method applies Utils.rejectNonNull to the
 * object and casts the context.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class LogEventEncoder2 implements ObjectEncoder {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

    static {
        // Builders are chained through Utils.fetchTagged, each paired with a tag holder set to its
        // field number; Utils.fetchVoid takes the last one.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        FieldDescriptorBuilder logEventKeyTag = new FieldDescriptorBuilder(6);
        logEventKeyTag.tag = 1;
        FieldDescriptor.Builder eventCountBuilder = Utils.fetchTagged(logEventKeyTag, logEventKeyBuilder, "eventCount");
        FieldDescriptorBuilder eventCountTag = new FieldDescriptorBuilder(6);
        eventCountTag.tag = 2;
        FieldDescriptor.Builder inferenceDurationStatsBuilder = Utils.fetchTagged(eventCountTag, eventCountBuilder, "inferenceDurationStats");
        FieldDescriptorBuilder inferenceDurationStatsTag = new FieldDescriptorBuilder(6);
        inferenceDurationStatsTag.tag = 3;
        Utils.fetchVoid(inferenceDurationStatsTag, inferenceDurationStatsBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // Other context types throw ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
