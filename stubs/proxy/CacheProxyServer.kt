// Stand-in for AndroidVideoCache's HttpProxyCacheServer (the app carries it under these names; the
// library is not served here): it caches nothing, and getProxyUrl hands back the source URL, so
// the players stream it directly.
package proxy

class CacheProxyServer(val config: CacheConfig) {

    /** The URL a player is to open for [url]: here the URL itself. */
    fun getProxyUrl(url: String?): String? = url
}
