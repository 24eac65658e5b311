/*
 * Abstract cleaner for a certificate chain for a hostname; create asks OkHttp's Platform to build
 * one for the given trust manager.
 */
package security.trust

import java.security.cert.Certificate

import javax.net.ssl.X509TrustManager

import okhttp3.internal.platform.Platform

abstract class CertChainCleaner {
    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun create(trustManager: X509TrustManager): CertChainCleaner =
            Platform.get().buildCertificateChainCleaner(trustManager)
    }
}
