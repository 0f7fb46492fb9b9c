/*
 * Firebase ObjectEncoder singleton whose static initializer chains three fields: languageOption,
 * isUsingLegacyApi and sdkVersion. Each step creates a FieldDescriptorBuilder with argument 6. Its
 * tags run 3, 4 and 5 rather than starting at 1. Utils.fetchTagged carries each builder into the
 * next step, and Utils.fetchVoid ends the chain.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageOptionEncoder implements ObjectEncoder {
    public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();
    static {
        FieldDescriptor.Builder languageOption = FieldDescriptor.builder("languageOption");
        FieldDescriptorBuilder builder1 = new FieldDescriptorBuilder(6);
        // Tag numbering begins at 3 here, unlike the other encoders, so these numbers must not be
        // changed to start from 1.
        builder1.tag = 3;
        FieldDescriptor.Builder isUsingLegacyApi = Utils.fetchTagged(builder1, languageOption, "isUsingLegacyApi");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(6);
        builder2.tag = 4;
        FieldDescriptor.Builder sdkVersion = Utils.fetchTagged(builder2, isUsingLegacyApi, "sdkVersion");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(6);
        builder3.tag = 5;
        Utils.fetchVoid(builder3, sdkVersion);
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
