/*
 * Firebase ObjectEncoder singleton. Its static block declares three fields, logEventKey,
 * eventCount and inferenceDurationStats, by chaining descriptor builders through Utils.
 */
package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // Describes the encoded fields in order; each builder carries the field's tag.
    static {
        FieldDescriptor.Builder descriptor = FieldDescriptor.builder("logEventKey");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // Each call pairs a tagged builder with the descriptor built so far and yields the next
        // one. Tag 1 goes with logEventKey and tag 2 with eventCount.
        FieldDescriptor.Builder descriptor2 = Utils.fetchTagged(builder, descriptor, "eventCount");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(7);
        builder2.tag = 2;
        FieldDescriptor.Builder descriptor3 = Utils.fetchTagged(builder2, descriptor2, "inferenceDurationStats");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(7);
        builder3.tag = 3;
        // Tag 3 goes with inferenceDurationStats and closes the chain.
        Utils.fetchVoid(builder3, descriptor3);
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        Utils.rejectNonNull(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
