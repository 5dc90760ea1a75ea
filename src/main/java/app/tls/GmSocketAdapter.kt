/*
 * Adapts GmSSLSocket instances for ALPN in the same shape as the other socket adapters, reaching
 * the socket through GmSockets.of. Any other socket type is ignored: configuration does nothing
 * and the selected protocol is null. The companion factory makes creation depend on
 * GmPlatform.isSupported, so a DelegatingSocketAdapter builds the adapter only when that support
 * is present.
 */
package app.tls

import gmssl.GmSSLSocket
import gmssl.GmSockets
import platform.GmPlatform
import platform.Platform
import javax.net.ssl.SSLSocket
import http.Protocol

class GmSocketAdapter : SocketAdapter {

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return if (sslSocket is GmSSLSocket) {
      GmSockets.of(sslSocket).applicationProtocol
    } else {
      null
    }
  }

  override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (sslSocket is GmSSLSocket) {
      // The protocol names are set between prepareParameters and applyParameters, and the three
      // calls keep that order.
      GmSockets.of(sslSocket).prepareParameters()
      val protocolNames = Platform.protocolNames(protocols).toTypedArray()
      GmSockets.of(sslSocket).applicationProtocols = protocolNames
      GmSockets.of(sslSocket).applyParameters()
    }
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is GmSSLSocket

  override fun isSupported(): Boolean = GmPlatform.isSupported

  companion object {
    val factory: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {
      override fun matchesSocket(sslSocket: SSLSocket) = GmPlatform.isSupported && sslSocket is GmSSLSocket

      override fun create(sslSocket: SSLSocket) = GmSocketAdapter()
    }
  }
}
