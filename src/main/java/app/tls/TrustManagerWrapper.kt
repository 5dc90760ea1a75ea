/*
 * Verifies a server certificate chain with the platform's X509TrustManagerExtensions, which checks
 * it against the hostname and returns the verified chain.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import app.cert.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class TrustManagerWrapper(val trustManager: X509TrustManager, val trustManagerExtensions: X509TrustManagerExtensions) : CertificateChainCleaner() {
    override fun verifyChain(hostname: String, certificates: List<Certificate>): List<Certificate> {
        val certificateArray = (certificates as List<X509Certificate>).toTypedArray()
        try {
            val verifiedChain = trustManagerExtensions.checkServerTrusted(
                certificateArray,
                "RSA",
                hostname
            )
            return verifiedChain
        } catch (ce: CertificateException) {
            // Certificate failures surface as SSLPeerUnverifiedException, with the original
            // exception kept as its cause.
            val se = SSLPeerUnverifiedException(ce.message)
            se.initCause(ce)
            throw se
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use only the identity of trustManager, so two wrappers around the
        // same instance are equal even if their extensions objects differ.
        return other is TrustManagerWrapper && other.trustManager === this@TrustManagerWrapper.trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
