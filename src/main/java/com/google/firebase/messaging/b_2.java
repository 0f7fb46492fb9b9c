/*
 * Encodes a MessagingClientEventExtension for the Firebase encoders framework by writing its inner
 * MessagingClientEvent as a single field. The shared instance a is the encoder, and the descriptor
 * b names that field messagingClientEvent with protobuf tag 1.
 */
package com.google.firebase.messaging;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.messaging.reporting.MessagingClientEvent;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class b_2 implements ObjectEncoder {
    public static final b_2 a = new b_2();
    public static final FieldDescriptor b;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("messagingClientEvent");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        b = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        MessagingClientEventExtension event = (MessagingClientEventExtension) value;
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        // The inner event is added as a nested object, so the context encodes it with the encoder
        // registered for MessagingClientEvent.
        MessagingClientEvent data = event.getMessagingClientEventInternal();

        enc.add(b, data);
    }
}
