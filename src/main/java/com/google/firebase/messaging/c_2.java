package com.google.firebase.messaging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoding.EncodingUtils;

/**
 * One shared instance is held in a. encode checks value before casting context.
 */
public final class c_2 implements ObjectEncoder {
    public static final c_2 a = new c_2();

    static {
        FieldDescriptor
                .of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodingUtils.checkValue(value);
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        throw null;
    }
}
