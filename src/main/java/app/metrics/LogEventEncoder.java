package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import encoders.FieldDescriptorFactory;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import fields.FieldDescriptor;

public final class LogEventEncoder implements ObjectEncoder {
    /**
     * One shared instance. The static block runs once, when the class loads.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Each descriptor is passed into the next call, so these calls must keep this order, with
        // tags 1 to 3 ascending.
        FieldDescriptor logEventKeyField = FieldDescriptorFactory.create("logEventKey");
        FieldDescriptorBuilder tag1 = new FieldDescriptorBuilder(6);
        tag1.tag = 1;
        FieldDescriptor eventCountField = Utils.fetchTagged(tag1, logEventKeyField, "eventCount");
        FieldDescriptorBuilder tag2 = new FieldDescriptorBuilder(6);
        tag2.tag = 2;
        FieldDescriptor inferenceDurationStatsField = Utils.fetchTagged(tag2, eventCountField, "inferenceDurationStats");
        FieldDescriptorBuilder tag3 = new FieldDescriptorBuilder(6);
        tag3.tag = 3;
        Utils.fetchVoid(tag3, inferenceDurationStatsField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Utils.rejectNonNull(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
