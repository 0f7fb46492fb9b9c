package certs

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * Supplies a certificate chain after the owner's chain filter has processed it.
 * Index 0 maps a given chain for a host to X.509 certificates; any other index
 * filters the certificates of a TLS session for the host of an address.
 */
class CertificateChainLambda(
    val owner: MultiMapCollection,
    val firstArg: Any,
    val secondArg: Any,
    val index: Int
) : Lambda<List<Certificate>>(0), () -> List<Certificate> {
    override fun invoke(): List<Certificate> = when (index) {
        // Without a chain filter the given chain passes through unchanged. Every element must be
        // an X509Certificate or the cast throws ClassCastException.
        0 -> (owner.chainFilter
            ?.filter(secondArg as String, firstArg as List<Certificate>)
            ?: firstArg as List<Certificate>).map { it as X509Certificate }
        else -> {
            // This branch requires a chain filter; a null one throws NullPointerException.
            val chainFilter = owner.chainFilter!!
            val certificates = (firstArg as TlsSessionInfo).certificates()
            chainFilter.filter((secondArg as ServerAddress).endpoint.host, certificates)
        }
    }
}
