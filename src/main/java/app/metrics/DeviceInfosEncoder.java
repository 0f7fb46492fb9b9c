/*
 * Firebase ObjectEncoder with two fields, deviceInfos as tag 1 and errorInfo as tag 2, named once
 * in its static block and shared through INSTANCE.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.core.FieldDescriptorBuilder;
import app.core.Utils;

public final class DeviceInfosEncoder implements ObjectEncoder {
    public static final DeviceInfosEncoder INSTANCE = new DeviceInfosEncoder();

    static {
        // The deviceInfos builder and its tag go to Utils.fetchTagged, which returns the errorInfo
        // builder that Utils.fetchVoid then receives with tag 2.
        FieldDescriptor.Builder deviceInfosBuilder = FieldDescriptor.builder("deviceInfos");
        FieldDescriptorBuilder deviceInfosTag = new FieldDescriptorBuilder(6);
        deviceInfosTag.tag = 1;
        FieldDescriptor.Builder errorInfoBuilder = Utils.fetchTagged(deviceInfosTag, deviceInfosBuilder, "errorInfo");
        FieldDescriptorBuilder errorInfoTag = new FieldDescriptorBuilder(6);
        errorInfoTag.tag = 2;
        Utils.fetchVoid(errorInfoTag, errorInfoBuilder);
    }

    @Override
    public final void encode(Object object, Object context) {
        Utils.rejectNonNull(object);
        // Throws ClassCastException if context is another type.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
