package com.google.firebase.messaging;

import java.io.IOException;

import app.core.FieldDescriptorBuilder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoding.EncodingUtils;
import encoding.TagBuilder;
import events.ClientEventData;
import events.MessagingClientEvent;

/**
 * Writes only event.data, under field tag 1. Changing the tag changes the encoded field.
 */
public final class b_2 implements ObjectEncoder {
    public static final b_2 a = new b_2();
    public static final FieldDescriptor b;

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.newBuilder("messagingClientEvent");
        TagBuilder tag = TagBuilder.create();
        tag.tag = 1;
        b = EncodingUtils.buildDescriptor(tag, builder);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any other type fails here with ClassCastException.
        MessagingClientEvent event = (MessagingClientEvent) value;
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        ClientEventData data = event.data;

        enc.add(b, data);
    }
}
