/*
 * Firebase ObjectEncoder shared through INSTANCE. Its static block gives its one field,
 * identifiedLanguages, tag 1 when the class loads.
 */
package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguagesEncoder implements ObjectEncoder {
	public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

	// Describes the single encoded field and its tag.
	static {
		FieldDescriptor.Builder descriptor = FieldDescriptor.builder("identifiedLanguages");
		FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
		builder.tag = 1;
		Utils.fetchVoid(builder, descriptor);
	}

	@Override
	public final void encode(Object obj, Object obj2) {
		Utils.rejectNonNull(obj);
		// The second argument must be an ObjectEncoderContext, or this cast throws
		// ClassCastException.
		ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
		throw null;
	}
}
