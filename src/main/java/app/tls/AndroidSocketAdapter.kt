/*
 * Configures TLS sockets through the platform SSLSockets API, which exists only from Android API
 * 29. It enables session tickets and ALPN and reads back the negotiated protocol.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import http.Protocol
import app.platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            // Enable session tickets and set the ALPN protocols.
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            val protocolIds: Array<String?> =
                Platform.alpnProtocolNames(protocols)
                    .toTypedArray() as Array<String?>
            // An IllegalArgumentException from the platform is rethrown as an IOException, so
            // callers handle it as an I/O failure.
            sslParameters.setApplicationProtocols(protocolIds)
            sslSocket.setSSLParameters(sslParameters)
        } catch (iae: IllegalArgumentException) {
            // probably an internal error
            throw IOException("Android internal error", iae)
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // applicationProtocol is null when not yet determined and empty when no protocol is used.
        // Both become null, while a value such as h2 is returned as is.
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun isSupported(): Boolean = Platform.isAndroid
                && Build.VERSION.SDK_INT >= 29

    companion object
}
