/*
 * Firebase ObjectEncoder singleton whose static block sets up descriptors for sourceLanguage and
 * targetLanguage with tags 1 and 2.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TranslationLanguageEncoder implements ObjectEncoder {
    public static final TranslationLanguageEncoder INSTANCE = new TranslationLanguageEncoder();

    static {
        // Tag 1 goes to Utils.fetchTagged with the sourceLanguage builder and the name
        // targetLanguage. The resulting builder goes to Utils.fetchVoid with tag 2.
        FieldDescriptor.Builder sourceLanguageField = FieldDescriptor.builder("sourceLanguage");
        FieldDescriptorBuilder tag1 = new FieldDescriptorBuilder(6);
        tag1.tag = 1;
        FieldDescriptor.Builder targetLanguageField = Utils.fetchTagged(tag1, sourceLanguageField, "targetLanguage");
        FieldDescriptorBuilder tag2 = new FieldDescriptorBuilder(6);
        tag2.tag = 2;
        Utils.fetchVoid(tag2, targetLanguageField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The second argument must be an ObjectEncoderContext or the cast throws
        // ClassCastException.
        Utils.rejectNonNull(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
