/*
 * Firebase ObjectEncoder singleton whose static block sets up field descriptors for logEventKey,
 * eventCount and inferenceDurationStats with tags 1 to 3.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Each step passes Utils.fetchTagged a FieldDescriptorBuilder with the next tag, the
        // previous builder and the next field name. The last builder goes to Utils.fetchVoid with
        // tag 3.
        FieldDescriptor.Builder logEventKeyField = FieldDescriptor.builder("logEventKey");
        FieldDescriptorBuilder tag1 = new FieldDescriptorBuilder(6);
        tag1.tag = 1;
        FieldDescriptor.Builder eventCountField = Utils.fetchTagged(tag1, logEventKeyField, "eventCount");
        FieldDescriptorBuilder tag2 = new FieldDescriptorBuilder(6);
        tag2.tag = 2;
        FieldDescriptor.Builder inferenceDurationStatsField = Utils.fetchTagged(tag2, eventCountField, "inferenceDurationStats");
        FieldDescriptorBuilder tag3 = new FieldDescriptorBuilder(6);
        tag3.tag = 3;
        Utils.fetchVoid(tag3, inferenceDurationStatsField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument goes to Utils.rejectNonNull, and the second must be an
        // ObjectEncoderContext or the cast throws ClassCastException.
        Utils.rejectNonNull(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
