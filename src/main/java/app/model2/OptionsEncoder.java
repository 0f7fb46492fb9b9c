/*
 * Firebase ObjectEncoder singleton. Its static block declares two fields, options and errorCode,
 * by chaining descriptor builders through the project's Utils helpers.
 */
package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OptionsEncoder implements ObjectEncoder {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    // Describes the encoded fields in order; each builder carries the field's tag.
    static {
        FieldDescriptor.Builder descriptor = FieldDescriptor.builder("options");
        FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
        builder.tag = 1;
        // Tag 1 is paired with the options descriptor, and the call yields the descriptor for
        // errorCode.
        FieldDescriptor.Builder descriptor2 = Utils.fetchTagged(builder, descriptor, "errorCode");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(7);
        builder2.tag = 2;
        // Tag 2 goes with errorCode and closes the chain.
        Utils.fetchVoid(builder2, descriptor2);
    }

    @Override
    public final void encode(Object source, Object destination) {
        Utils.rejectNonNull(source);
        // The destination must be an ObjectEncoderContext, or the cast throws ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) destination;
        throw null;
    }
}
