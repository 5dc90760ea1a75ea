/*
 * Holds a nullable static proxy server reference.
 */
package timer

import proxy.CacheProxyServer

/** The one video cache proxy of the process, shared by every VideoCache. */
object CoinTimerHost {
    @JvmField
    var proxyServer: CacheProxyServer? = null
}
