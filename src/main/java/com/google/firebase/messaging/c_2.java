/*
 * Provides, as the shared instance a, an ObjectEncoder tied by name to the
 * messagingClientEventExtension field; its static block builds that field's descriptor when the
 * class loads.
 */
package com.google.firebase.messaging;

import app.core.Utils;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class c_2 implements ObjectEncoder {
    public static final c_2 a = new c_2();

    static {
        FieldDescriptor
                .of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, Object context) {
        Utils.rejectNonNull(value);
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        throw null;
    }
}
