/*
 * Firebase ObjectEncoder singleton whose static initializer chains four fields: imageFormat,
 * originalImageSize, compressedImageSize and isOdmlImage. Each step creates a
 * FieldDescriptorBuilder with argument 6 and sets its tag, from 1 to 4 in order. Utils.fetchTagged
 * takes the previous builder and the next name, and the last step goes to Utils.fetchVoid.
 */
package app.metrics;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ImageFormatEncoder implements ObjectEncoder {
    public static final ImageFormatEncoder INSTANCE = new ImageFormatEncoder();
    static {
        FieldDescriptor.Builder imageFormat = FieldDescriptor.builder("imageFormat");
        FieldDescriptorBuilder builder1 = new FieldDescriptorBuilder(6);
        builder1.tag = 1;
        // The builder returned here is the input to the next step, so the four steps must run in
        // this order to keep tags 1 through 4 in sequence.
        FieldDescriptor.Builder originalImageSize = Utils.fetchTagged(builder1, imageFormat, "originalImageSize");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder(6);
        builder2.tag = 2;
        FieldDescriptor.Builder compressedImageSize = Utils.fetchTagged(builder2, originalImageSize, "compressedImageSize");
        FieldDescriptorBuilder builder3 = new FieldDescriptorBuilder(6);
        builder3.tag = 3;
        FieldDescriptor.Builder isOdmlImage = Utils.fetchTagged(builder3, compressedImageSize, "isOdmlImage");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder(6);
        builder4.tag = 4;
        Utils.fetchVoid(builder4, isOdmlImage);
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
