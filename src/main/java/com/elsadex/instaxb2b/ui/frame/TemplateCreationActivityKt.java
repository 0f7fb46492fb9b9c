/*
 * Reads an input stream to its end and returns all its bytes, closing both the stream and the
 * buffer whether the copy ends normally or throws.
 */
package com.elsadex.instaxb2b.ui.frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;

public final class TemplateCreationActivityKt {
    public static final byte[] readAllBytesAppCompact(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray;
        try {
            try {
                while (true) {
                    // read may return fewer than 4096 bytes, so only that many are copied. A
                    // 5000-byte stream can arrive as 4096 and then 904 bytes, and an empty stream
                    // returns an empty array.
                    int read = inputStream.read(buffer, 0, 4096);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable cause) {
                // closeFinally closes the stream with the pending cause, adding any failure from
                // close as suppressed, and then the original error is rethrown.
                CloseableKt.closeFinally(inputStream, cause);
                throw cause;
            }
            CloseableKt.closeFinally(inputStream, null);
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable cause) {
            CloseableKt.closeFinally(byteArrayOutputStream, cause);
            throw cause;
        }
        CloseableKt.closeFinally(byteArrayOutputStream, null);
        return byteArray;
    }
}
