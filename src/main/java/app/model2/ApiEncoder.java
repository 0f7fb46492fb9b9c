/*
 * Firebase ObjectEncoder shared through INSTANCE. Its static block gives its one field, api, tag 1
 * through the project's Utils helpers when the class loads.
 */
package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ApiEncoder implements ObjectEncoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();

    // Describes the single encoded field and its tag.
    static {
        FieldDescriptor.Builder descriptor = FieldDescriptor.builder("api");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        Utils.fetchVoid(builder, descriptor);
    }

    @Override
    public final void encode(Object target, Object context) {
        Utils.rejectNonNull(target);
        // The context argument must be an ObjectEncoderContext, or this cast throws
        // ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
