// Stand-in for AndroidVideoCache's proxy settings (see CacheProxyServer.kt): where the cache would
// live and the helpers it would use; the stand-in server reads none of them.
package proxy

import app.account.util.ContentLengthResolver
import app.filecache.DefaultFileCache
import app.store2.ContextStore
import callback.PostedCallbackRunnable
import java.io.File

class CacheConfig(
    val cacheRoot: File,
    val sourceInfo: ContentLengthResolver,
    val diskUsage: DefaultFileCache,
    val store: ContextStore,
    val headers: PostedCallbackRunnable
)
