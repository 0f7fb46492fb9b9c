/*
 * Firebase ObjectEncoder singleton. Its static initializer describes one field, format, by pairing
 * its FieldDescriptor builder with a FieldDescriptorBuilder (argument 6) tagged 1. Both are then
 * passed to Utils.fetchVoid.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FormatFieldEncoder implements ObjectEncoder {
    public static final FormatFieldEncoder INSTANCE = new FormatFieldEncoder();
    static {
        FieldDescriptor.Builder format = FieldDescriptor.builder("format");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(6);
        builder.tag = 1;
        Utils.fetchVoid(builder, format);
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
