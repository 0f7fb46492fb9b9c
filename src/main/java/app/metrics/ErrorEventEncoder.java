/*
 * Firebase ObjectEncoder singleton whose static initializer chains four field names: errorCode,
 * isColdCall, imageInfo and options. Each step creates a FieldDescriptorBuilder with argument 6
 * and sets its tag, from 1 to 4 in order. The last step hands the final builder to
 * Utils.fetchVoid.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
    static {
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder builder1 = new FieldDescriptorBuilder(6);
        builder1.tag = 1;
        // Each step passes the previous builder and the next field name to Utils.fetchTagged and
        // feeds its result into the following step. Reordering these lines changes which tag meets
        // which builder.
        FieldDescriptor.Builder isColdCall = Utils.fetchTagged(builder1, errorCode, "isColdCall");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(6);
        builder2.tag = 2;
        FieldDescriptor.Builder imageInfo = Utils.fetchTagged(builder2, isColdCall, "imageInfo");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(6);
        builder3.tag = 3;
        FieldDescriptor.Builder options = Utils.fetchTagged(builder3, imageInfo, "options");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder(6);
        builder4.tag = 4;
        Utils.fetchVoid(builder4, options);
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
