// Stand-in for SVGAPlayer's parser, carried by the app as app.svga.SvgaParser (SVGAPlayer is not
// served here). It reads a .svga file from the assets, the cache or a URL and decodes only its
// movie header (view box, frame rate, frames) into a SvgaVideoItem; sprites are not decoded.
package app.svga

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import org.json.JSONObject
import svga.SvgaCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

class SvgaParser {

    interface ParseCallback {
        fun onComplete(videoItem: SvgaVideoItem)
        fun onError()
    }

    interface SvgaParserCallback : ParseCallback

    interface DownloadListener {
        fun onComplete()
        fun onError()
    }

    private var context: Context? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun loadAsset(name: String, callback: ParseCallback?) {
        val ctx = context
        if (ctx == null) {
            deliver(null, callback)
            return
        }
        executor.execute {
            deliver(runCatching { ctx.assets.open(name).use { decode(it.readBytes()) } }.getOrNull(), callback)
        }
    }

    fun loadUrl(url: URL, callback: ParseCallback?) {
        executor.execute {
            val item = runCatching {
                val key = SvgaCache.cacheKey(url.toString())
                if (!SvgaCache.isCached(key)) fetch(url)
                decode(SvgaCache.file(key).readBytes())
            }.getOrNull()
            deliver(item, callback)
        }
    }

    fun download(url: URL, listener: DownloadListener?) {
        executor.execute {
            val ok = runCatching { fetch(url) }.isSuccess
            mainHandler.post { if (ok) listener?.onComplete() else listener?.onError() }
        }
    }

    private fun fetch(url: URL) {
        val bytes = url.openStream().use { it.readBytes() }
        SvgaCache.file(SvgaCache.cacheKey(url.toString())).writeBytes(bytes)
    }

    private fun deliver(item: SvgaVideoItem?, callback: ParseCallback?) {
        mainHandler.post { if (item != null) callback?.onComplete(item) else callback?.onError() }
    }

    companion object {
        @JvmField
        val threadCount = AtomicInteger(0)

        /**
         * A single worker thread, so loads run one at a time in the order they were queued;
         * SVGAPlayer's parser uses a cached pool that runs them side by side.
         */
        @JvmField
        var executor: ThreadPoolExecutor = ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
        ) { r -> Thread(r, "SVGAParser-Thread-" + threadCount.getAndIncrement()) }

        private val shared = SvgaParser()

        @JvmStatic
        fun get(): SvgaParser = shared

        @JvmStatic
        fun shared(): SvgaParser = shared

        /** Decodes the movie header of a .svga file: zlib-packed protobuf (2.x) or zip with movie.spec (1.x). */
        @JvmStatic
        fun decode(bytes: ByteArray): SvgaVideoItem {
            if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    while (true) {
                        val entry = zip.nextEntry ?: break
                        if (entry.name == "movie.spec") return fromSpec(JSONObject(String(zip.readBytes())))
                        if (entry.name == "movie.binary") return fromProto(zip.readBytes())
                    }
                }
                throw IllegalArgumentException("no movie in svga zip")
            }
            return fromProto(inflate(bytes))
        }

        private fun inflate(bytes: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            while (!inflater.finished()) {
                val n = inflater.inflate(buf)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buf, 0, n)
            }
            inflater.end()
            if (out.size() == 0) throw IllegalArgumentException("not an svga file")
            return out.toByteArray()
        }

        private fun fromSpec(spec: JSONObject): SvgaVideoItem {
            val movie = spec.getJSONObject("movie")
            val box = movie.optJSONObject("viewBox")
            return SvgaVideoItem(
                box?.optDouble("width", 0.0)?.toFloat() ?: 0f,
                box?.optDouble("height", 0.0)?.toFloat() ?: 0f,
                movie.optInt("fps", 20),
                movie.optInt("frames", 0),
            )
        }

        // MovieEntity: field 2 is params {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames}
        private fun fromProto(bytes: ByteArray): SvgaVideoItem {
            val input = CodedInputStream.newInstance(bytes)
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                if (WireFormat.getTagFieldNumber(tag) == 2 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                    val params = CodedInputStream.newInstance(input.readBytes().toByteArray())
                    var w = 0f
                    var h = 0f
                    var fps = 20
                    var frames = 0
                    while (true) {
                        val t = params.readTag()
                        if (t == 0) break
                        when (WireFormat.getTagFieldNumber(t)) {
                            1 -> w = params.readFloat()
                            2 -> h = params.readFloat()
                            3 -> fps = params.readInt32()
                            4 -> frames = params.readInt32()
                            else -> params.skipField(t)
                        }
                    }
                    return SvgaVideoItem(w, h, fps, frames)
                }
                input.skipField(tag)
            }
            throw IllegalArgumentException("no movie params in svga file")
        }

    }
}
