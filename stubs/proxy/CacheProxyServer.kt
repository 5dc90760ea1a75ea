// Stand-in for AndroidVideoCache's HttpProxyCacheServer (the app carries it under these names; the
// library is not served here): it caches nothing, and getProxyUrl hands back the source URL, so
// the players stream it directly.
package proxy

import app.account.util.ContentLengthResolver
import java.io.File

class CacheProxyServer(val config: CacheConfig) {

    /** The URL a player is to open for [url]: here the URL itself. */
    fun getProxyUrl(url: String?): String? = url

    /** The cache's folder and settings. */
    @JvmField
    val storage = Storage(config.cacheRoot, config)

    /** Where the cache would keep [url]'s file: under the cache root, named by the url's hash. */
    fun getCacheFile(url: String?): File = File(storage.directory, ContentLengthResolver.hashFileName(url))

    class Storage(@JvmField val directory: File, @JvmField val config: CacheConfig)
}
