package app.model2;

import app.core.FieldDescriptorBuilder;
import app.core.Utils;
import app.encoders.FieldDescriptorFactory;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.fields.FieldDescriptor;

/**
 * Encoder reached through the shared INSTANCE; it declares one field.
 */
public final class IdentifiedLanguagesEncoder implements ObjectEncoder {
	public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

	// Describes the single encoded field and its tag.
	static {
		FieldDescriptor descriptor = FieldDescriptorFactory.of("identifiedLanguages");
		FieldDescriptorBuilder builder = new FieldDescriptorBuilder(7);
		builder.tag = 1;
		// applyTag takes the place of applyTagAndNext because no field name follows
		// identifiedLanguages.
		Utils.applyTag(builder, descriptor);
	}

	@Override
	public final void encode(Object obj, Object obj2) {
		Utils.checkObject(obj);
		ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
		throw null;
	}
}
