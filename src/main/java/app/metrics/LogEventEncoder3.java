/*
 * Firebase ObjectEncoder singleton whose static initializer chains three fields: logEventKey,
 * eventCount and inferenceDurationStats. Each step creates a FieldDescriptorBuilder with argument
 * 6 and sets its tag, from 1 to 3 in order. Utils.fetchTagged takes the previous builder and the
 * next field name, and Utils.fetchVoid finishes the chain.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder3 implements ObjectEncoder {
    public static final LogEventEncoder3 INSTANCE = new LogEventEncoder3();
    static {
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        FieldDescriptorBuilder builder1 = new FieldDescriptorBuilder(6);
        builder1.tag = 1;
        // Each result becomes the input to the following step, so the order of these lines fixes
        // which tag goes with which builder.
        FieldDescriptor.Builder eventCount = Utils.fetchTagged(builder1, logEventKey, "eventCount");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(6);
        builder2.tag = 2;
        FieldDescriptor.Builder inferenceDurationStats = Utils.fetchTagged(builder2, eventCount, "inferenceDurationStats");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(6);
        builder3.tag = 3;
        Utils.fetchVoid(builder3, inferenceDurationStats);
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
