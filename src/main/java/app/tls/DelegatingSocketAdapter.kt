/*
 * Wraps a SocketAdapterFactory so the concrete adapter is built only when needed. matchesSocket
 * asks the factory directly, while getSelectedProtocol and configureSocket go through getDelegate,
 * which creates and caches one adapter the first time the factory accepts a socket. Until that
 * happens both calls do nothing, and the selected protocol is null.
 */
package app.tls

import http.Protocol
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
  private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
  /**
   * Guarded by the synchronized getDelegate; once set, it is reused for every later socket, even
   * one the factory would reject.
   */
  private var delegate: SocketAdapter? = null

  // The delegate is created from the first socket the factory accepts
  @Synchronized private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
    if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
      delegate = socketAdapterFactory.create(sslSocket)
    }
    return delegate
  }

  override fun matchesSocket(sslSocket: SSLSocket) = socketAdapterFactory.matchesSocket(sslSocket)

  override fun isSupported(): Boolean = true

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
  }

  override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    getDelegate(sslSocket)?.configureSocket(sslSocket, hostname, protocols)
  }

  interface SocketAdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun create(sslSocket: SSLSocket): SocketAdapter
  }
}
