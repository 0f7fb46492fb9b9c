/*
 * Firebase ObjectEncoder singleton whose static block sets up descriptors for supportedFormats,
 * durationMs, errorCode and allowManualInput with tags 1 to 4.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SupportedFormatsEncoder implements ObjectEncoder {
    public static final SupportedFormatsEncoder INSTANCE = new SupportedFormatsEncoder();

    static {
        // Each step passes Utils.fetchTagged a FieldDescriptorBuilder with the next tag, the
        // previous field's builder and the next name. The builder for allowManualInput is finally
        // passed to Utils.fetchVoid with tag 4.
        FieldDescriptor.Builder supportedFormatsField = FieldDescriptor.builder("supportedFormats");
        FieldDescriptorBuilder tag1 = new FieldDescriptorBuilder(6);
        tag1.tag = 1;
        FieldDescriptor.Builder durationMsField = Utils.fetchTagged(tag1, supportedFormatsField, "durationMs");
        FieldDescriptorBuilder tag2 = new FieldDescriptorBuilder(6);
        tag2.tag = 2;
        FieldDescriptor.Builder errorCodeField = Utils.fetchTagged(tag2, durationMsField, "errorCode");
        FieldDescriptorBuilder tag3 = new FieldDescriptorBuilder(6);
        tag3.tag = 3;
        FieldDescriptor.Builder allowManualInputField = Utils.fetchTagged(tag3, errorCodeField, "allowManualInput");
        FieldDescriptorBuilder tag4 = new FieldDescriptorBuilder(6);
        tag4.tag = 4;
        Utils.fetchVoid(tag4, allowManualInputField);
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
