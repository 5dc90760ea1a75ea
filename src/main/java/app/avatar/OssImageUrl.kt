/*
 * Glide url whose cache key comes from a stripped form of the url, so Glide's caches look images
 * up by that key instead of the full url; the key is computed on first use and then reused.
 */
package app.avatar

import android.text.TextUtils
import views.ViewFinder
import com.bumptech.glide.load.model.GlideUrl
import app.collections.CollectionUtils2

class OssImageUrl(url: String) : GlideUrl(url) {
    var sourceUrl: String = url
    var resolvedUrl: String = ""

    override fun getCacheKey(): String {
        if (!TextUtils.isEmpty(resolvedUrl)) {
            return resolvedUrl
        }
        resolvedUrl = UrlStripper.strip(sourceUrl)
        return resolvedUrl
    }

    object UrlStripper {
        // Keeps the url without its query, followed by the x-oss-process parameter if present
        @JvmStatic
        fun strip(url: String?): String {
            var process = ""
            // Null or empty input gives an empty key, which getCacheKey then recomputes on every
            // call.
            if (TextUtils.isEmpty(url)) return ""
            var u = url!!
            if (url.contains("?")) u = url.split("?")[0]
            if (url.contains("x-oss-process")) process = CollectionUtils2.pick(url.split("&")) as String
            return ViewFinder.join(u, process)
        }
    }
}
