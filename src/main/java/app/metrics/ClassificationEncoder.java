/*
 * Firebase ObjectEncoder for a classification record, shared through the single INSTANCE. The
 * static block names four fields in order (category, classificationConfidence, trackingId,
 * labelCount) and numbers them 1 to 4. The encode method passes the object to Utils.rejectNonNull
 * and then casts the context.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class ClassificationEncoder implements ObjectEncoder {
    public static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

    static {
        // Each field's builder and the tag holder carrying its number go to Utils.fetchTagged with
        // the next field's name, and that call returns the next builder; Utils.fetchVoid receives
        // the last builder and its tag.
        FieldDescriptor.Builder categoryBuilder = FieldDescriptor.builder("category");
        FieldDescriptorBuilder categoryTag = new FieldDescriptorBuilder(6);
        categoryTag.tag = 1;
        FieldDescriptor.Builder classificationConfidenceBuilder = Utils.fetchTagged(categoryTag, categoryBuilder, "classificationConfidence");
        FieldDescriptorBuilder classificationConfidenceTag = new FieldDescriptorBuilder(6);
        classificationConfidenceTag.tag = 2;
        FieldDescriptor.Builder trackingIdBuilder = Utils.fetchTagged(classificationConfidenceTag, classificationConfidenceBuilder, "trackingId");
        FieldDescriptorBuilder trackingIdTag = new FieldDescriptorBuilder(6);
        trackingIdTag.tag = 3;
        FieldDescriptor.Builder labelCountBuilder = Utils.fetchTagged(trackingIdTag, trackingIdBuilder, "labelCount");
        FieldDescriptorBuilder labelCountTag = new FieldDescriptorBuilder(6);
        labelCountTag.tag = 4;
        Utils.fetchVoid(labelCountTag, labelCountBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
