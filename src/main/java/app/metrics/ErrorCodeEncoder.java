/*
 * Firebase ObjectEncoder singleton. Its static initializer describes one field, errorCode, by
 * pairing its FieldDescriptor builder with a FieldDescriptorBuilder (argument 6) tagged 1. Both
 * are then passed to Utils.fetchVoid.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    static {
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder builder1 = new FieldDescriptorBuilder(6);
        builder1.tag = 1;
        Utils.fetchVoid(builder1, errorCode);
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
