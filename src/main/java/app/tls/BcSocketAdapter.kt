/*
 * Adapts Bouncy Castle JSSE sockets for ALPN: configureSocket writes the protocol names into the
 * socket's SSL parameters, and getSelectedProtocol reads back the negotiated one. The companion
 * factory lets a DelegatingSocketAdapter create an instance on demand, but only when
 * BouncyCastlePlatform reports support and the socket is a BCSSLSocket.
 */
package app.tls

import http.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastlePlatform
import platform.Platform
import javax.net.ssl.SSLSocket

class BcSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
      // The cast assumes callers checked matchesSocket first; any other socket type throws
      // ClassCastException here.
      return when (val protocol = (sslSocket as BCSSLSocket).applicationProtocol) {
        // ALPN 协商结果为 null 或空字符串时，视为未协商出协议
        null, "" -> null
        else -> protocol
      }
  }

  override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      val sslParameters = bcSocket.parameters
      // The parameters are read, changed and assigned back as a whole, with the Protocol list
      // turned into name strings by Platform.protocolNames.
      sslParameters.applicationProtocols = Platform.protocolNames(protocols).toTypedArray()
      bcSocket.parameters = sslParameters
    }
  }

  override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

  companion object {
    val factory: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {
      override fun matchesSocket(sslSocket: SSLSocket) = BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

      override fun create(sslSocket: SSLSocket) = BcSocketAdapter()
    }
  }
}
