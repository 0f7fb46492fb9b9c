/*
 * Rejects a null or empty namespace with an XMPException carrying code 4; any other string passes.
 */
package app.metrics;

import com.adobe.internal.xmp.XMPException;

public abstract class SchemaValidator {

    public static void validateNamespace(String namespace) throws XMPException {
        if (namespace == null || namespace.length() == 0) {
            throw new XMPException("Empty schema namespace URI", 4);
        }
    }
}
