package app.core;

import com.google.firebase.encoders.proto.AtProtobuf;
import java.lang.annotation.Annotation;

/**
 * The protobuf tag of one encoder field (an R8-merged copy of firebase-encoders-proto's AtProtobuf builder;
 * kind tells which merged copy it was): each property method builds the field's @Protobuf annotation.
 */
public final class FieldDescriptorBuilder {
    public final int kind;
    public int tag;

    public FieldDescriptorBuilder(int kind) {
        this.kind = kind;
    }

    public Annotation baseProperty() {
        return new AtProtobuf().tag(tag).build();
    }

    public Annotation primaryProperty() {
        return new AtProtobuf().tag(tag).build();
    }

    public Annotation secondaryProperty() {
        return new AtProtobuf().tag(tag).build();
    }
}
