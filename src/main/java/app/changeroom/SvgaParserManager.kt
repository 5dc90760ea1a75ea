/*
 * Loads SVGA animations from assets or URLs through the shared SvgaParser. Decoded items are kept
 * in a weakly referenced map whose key is the URL without its query string. Queued URLs are
 * downloaded one at a time. A load checks cacheMap first; on a miss it wraps the caller's callback
 * so the result is stored before it is forwarded. Downloads form a chain: downloadNext starts one
 * URL from pendingUrls, and DownloadCallback clears isDownloading and calls downloadNext again
 * until the list is empty or isPaused is set.
 */
package app.changeroom

import android.net.http.HttpResponseCache
import android.text.TextUtils
import com.pelrito.meet.App
import com.pelrito.meet.widget.LogSwitch
import app.common.LogBuffer
import svga.SoundManager
import svga.SvgaCache
import app.svga.SvgaParser
import app.svga.SvgaParser.DownloadListener
import app.svga.SvgaParser.ParseCallback
import app.svga.SvgaVideoItem
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * Manages SVGA parsing, caching, and download queue.
 */
class SvgaParserManager {

    /**
     * Values are weak references, so an entry can stay in the map after its item has been
     * collected. getCachedVideo then returns null and the item is loaded again.
     */
    var cacheMap = hashMapOf<String, WeakReference<SvgaVideoItem>>()
    /**
     * Downloads are taken first-in, first-out: pop removes the head of the list.
     */
    var pendingUrls = LinkedList<String>()
    var isPaused = false
    /**
     * True while a download started by downloadNext is in flight. It keeps a second download from
     * starting alongside it.
     */
    var isDownloading = false

    init {
        // The setup below runs only when App.instance is non-null. Otherwise the manager is
        // created without it.
        App.instance?.let { app ->
            SvgaCache.setup(app, SvgaCache.CacheType.FILE)
            val parser = SvgaParser.get()
            parser.init(app)
            val cacheDir = File(app.cacheDir, "http")
            // 1024 * 128 * 1024 bytes gives a 128 MiB HTTP response cache under cacheDir/http.
            HttpResponseCache.install(cacheDir, (1024 * 128 * 1024).toLong())
            SoundManager.init()
            SoundManager.play(0.3f, null)
            SvgaParser.executor = Executors.newFixedThreadPool(5) as ThreadPoolExecutor
            LogSwitch.enabled = true
        }
    }

    fun loadFromAsset(assetName: String, callback: ParseCallback) {
        // A cache hit calls the callback at once on the caller's thread. The lookup strips
        // anything from '?', but CachingCallback stores under the raw asset name, so the two keys
        // match only for names without '?'.
        val cached = getCachedVideo(assetName)
        if (cached != null) {
            callback.onComplete(cached)
            return
        }
        SvgaParser.get().loadAsset(assetName, CachingCallback(callback, assetName, cacheMap))
    }

    fun loadFromUrl(url: String, callback: ParseCallback) {
        // Any exception, such as a MalformedURLException from URL(url), is logged and turned into
        // callback.onError on the calling thread.
        try {
            val cached = getCachedVideo(url)
            if (cached != null) {
                callback.onComplete(cached)
                return
            }
            SvgaParser.get().loadUrl(
                URL(url),
                UrlCachingCallback(callback, url, cacheMap),
            )
        } catch (e: Exception) {
            LogBuffer.instance.logWarning("SvgaParserManager", e.message)
            callback.onError()
        }
    }

    fun downloadNext() {
        try {
            // Example: if a download is in flight, a second call logs and returns. The URL stays
            // in pendingUrls until DownloadCallback calls back in.
            if (isPaused || isDownloading) {
                LogBuffer.instance.logDebug("SvgaParserManager", "goDownLoad pause$isDownloading")
                return
            }
            if (pendingUrls.size > 0) {
                var url = pendingUrls.pop()
                // The flag is set before download is called. If anything throws, the catch clears
                // it so later calls are not blocked.
                isDownloading = true
                SvgaParser.get().download(URL(url), DownloadCallback(url, this))
            } else {
                LogBuffer.instance.logWarning("SvgaParserManager", "had download all")
            }
        } catch (e: Exception) {
            LogBuffer.instance.logWarning("SvgaParserManager", "had download Exception")
            isDownloading = false
        }
    }

    fun getCachedVideo(url: String): SvgaVideoItem? {
        val key = CacheKeyHelper.getCacheKey(url)
        // The weak reference can still yield null, so a present key does not guarantee a hit.
        if (cacheMap.containsKey(key) && cacheMap[key] != null) {
            return cacheMap[key]?.get()
        }
        return null
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SvgaParserManager? = null

        @JvmStatic
        fun getInstance(): SvgaParserManager = synchronized(SvgaParserManager::class.java) {
            instance ?: SvgaParserManager().also { instance = it }
        }
    }

    // ── Inner callback helpers ──────────────────────────────────────────────

    class CachingCallback(
        private val callback: ParseCallback,
        private val assetName: String,
        private val cacheMap: HashMap<String, WeakReference<SvgaVideoItem>>,
    ) : ParseCallback {
        private val callbackRef = WeakReference(callback)

        override fun onComplete(videoItem: SvgaVideoItem) {
            // The item is cached before the caller is notified, so a load started from inside the
            // callback already finds it.
            cacheMap[assetName] = WeakReference(videoItem)
            callbackRef.get()?.onComplete(videoItem)
        }

        override fun onError() {
            callbackRef.get()?.onError()
        }
    }

    class UrlCachingCallback(
        private val callback: ParseCallback,
        private val url: String,
        private val cacheMap: HashMap<String, WeakReference<SvgaVideoItem>>,
    ) : ParseCallback {
        private val callbackRef = WeakReference(callback)

        override fun onComplete(videoItem: SvgaVideoItem) {
            // The key is derived as in getCachedVideo. URLs that differ only in their query string
            // share one entry.
            val key = CacheKeyHelper.getCacheKey(url)
            cacheMap[key] = WeakReference(videoItem)
            callbackRef.get()?.onComplete(videoItem)
        }

        override fun onError() {
            callbackRef.get()?.onError()
        }
    }

    class DownloadCallback(
        private val url: String,
        private val manager: SvgaParserManager,
    ) : DownloadListener {
        override fun onComplete() {
            LogBuffer.instance.logDebug("SvgaParserManager", "download complete $url")
            // Both outcomes clear the flag before calling downloadNext. If the flag stayed set,
            // downloadNext would return early and the rest of the queue would never start.
            manager.isDownloading = false
            manager.downloadNext()
        }

        override fun onError() {
            LogBuffer.instance.logDebug("SvgaParserManager", "download onError $url")
            manager.isDownloading = false
            manager.downloadNext()
        }
    }

    object CacheKeyHelper {
        @JvmStatic
        fun getCacheKey(url: String): String {
            // Empty input yields an empty key.
            if (TextUtils.isEmpty(url)) return ""
            var key = url ?: ""
            if (key.contains("?") == true) {
                // Example: "x.svga?t=1" becomes "x.svga"; only the part before the first '?' is
                // kept.
                key = key.split("?")[0]
            }
            LogBuffer.instance.logDebug("SvgaParserManager", "getCacheKey url=$url,key=$key")
            return key
        }
    }
}
