// Stand-in for SVGAPlayer's file cache (SVGAPlayer is not served here): .svga files fetched from a
// URL are kept under the app's cache folder, keyed by the MD5 of the URL.
package svga

import android.content.Context
import java.io.File
import java.security.MessageDigest

object SvgaCache {
    enum class CacheType { DEFAULT, FILE }

    private var dir: File? = null

    @JvmStatic
    fun setup(context: Context, type: CacheType) {
        dir = File(context.cacheDir, "svga").apply { mkdirs() }
    }

    @JvmStatic
    fun cacheKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun file(key: String): File = File(dir ?: File(System.getProperty("java.io.tmpdir"), "svga").apply { mkdirs() }, key)

    @JvmStatic
    fun isCached(key: String): Boolean = file(key).isFile
}
