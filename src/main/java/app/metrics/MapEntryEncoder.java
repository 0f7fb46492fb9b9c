/*
 * Writes one Map.Entry as a two-field message through the context's e method: the key under
 * KEY_DESCRIPTOR (tag 1), then the value under VALUE_DESCRIPTOR (tag 2).
 */
package app.metrics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements j9.c_2 {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void a(Object object, Object context) throws IOException {
        Map.Entry entry = (Map.Entry) object;
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        Charset charset = ProtobufDataEncoder.UTF8;
        Object key = entry.getKey();
        objectEncoderContext.e(ProtobufDataEncoder.KEY_DESCRIPTOR, key);
        objectEncoderContext.e(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}
