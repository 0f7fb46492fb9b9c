/*
 * Firebase ObjectEncoder, shared as INSTANCE. The static block names modelType, isSuccessful and
 * modelName with tags 1 to 3. The encode method gives the object to Utils.rejectNonNull and casts
 * the context.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Utils.fetchTagged takes each builder with its numbered tag holder and returns the next
        // field's builder; Utils.fetchVoid receives modelName.
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        FieldDescriptorBuilder modelTypeTag = new FieldDescriptorBuilder(6);
        modelTypeTag.tag = 1;
        FieldDescriptor.Builder isSuccessfulBuilder = Utils.fetchTagged(modelTypeTag, modelTypeBuilder, "isSuccessful");
        FieldDescriptorBuilder isSuccessfulTag = new FieldDescriptorBuilder(6);
        isSuccessfulTag.tag = 2;
        FieldDescriptor.Builder modelNameBuilder = Utils.fetchTagged(isSuccessfulTag, isSuccessfulBuilder, "modelName");
        FieldDescriptorBuilder modelNameTag = new FieldDescriptorBuilder(6);
        modelNameTag.tag = 3;
        Utils.fetchVoid(modelNameTag, modelNameBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // ClassCastException is thrown here for any other context type.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
