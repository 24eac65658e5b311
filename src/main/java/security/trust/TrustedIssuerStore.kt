/*
 * An OkHttp TrustRootIndex over fixed CA certificates, grouped by subject name, with duplicates
 * merged. A lookup returns the first CA whose subject equals the certificate's issuer and whose
 * public key verifies its signature, or null. Equality compares the grouped maps.
 */
package security.trust

import java.security.cert.X509Certificate

import javax.security.auth.x500.X500Principal

import okhttp3.internal.tls.TrustRootIndex

class TrustedIssuerStore(
    vararg caCerts: X509Certificate
) : TrustRootIndex {
    private val trustedIssuers: Map<X500Principal, Set<X509Certificate>> =
        caCerts.groupBy { it.subjectX500Principal }.mapValues { it.value.toSet() }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
        trustedIssuers[cert.issuerX500Principal]?.firstOrNull { issuer ->
            try {
                cert.verify(issuer.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }

    override fun equals(other: Any?): Boolean = other === this ||
            (other is TrustedIssuerStore && other.trustedIssuers == trustedIssuers)

    override fun hashCode(): Int = trustedIssuers.hashCode()
}
