/*
 * Holds a set of host patterns read once from the image_cloud_whitelist setting and shared through
 * a lazily built singleton. appendParamIfWhitelisted uses this set to decide whether a query
 * suffix is added to an image URL.
 */
package app.imageload

import app.settings.AppSettings
import app.util.LanguageUtil
import java.net.URL
import java.util.regex.Pattern

class UrlWhitelist {
    val patterns: HashSet<Pattern> = HashSet()

    companion object Holder {
        // Synchronized lazy creation builds the patterns only once, even with concurrent first
        // access.
        val instance: UrlWhitelist by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UrlWhitelist() }
    }

    init {
        val string = AppSettings.Store.getString3("image_cloud_whitelist", "images.example")

        patterns.clear()
        // The delimiter is the literal text "\|"; a single entry may still hold regex alternatives
        val topList = string.split("\\|")
        // Trailing empty entries are dropped; for example, the text a\|b\| splits into a, b and an
        // empty entry, and only a and b are kept. If every entry is empty, the list is empty.
        val listValue = if (topList.isNotEmpty()) {
            val iterator = topList.listIterator(topList.size)
            var removedIndex = -1
            var removed = false
            while (iterator.hasPrevious()) {
                val inValue = iterator.previous()
                if (!inValue.isEmpty()) {
                    removedIndex = iterator.nextIndex()
                    removed = true
                    break
                }
            }
            if (removed) topList.take(
                    removedIndex + 1
                )
            else emptyList()
        } else emptyList()

        val list = listValue.toTypedArray()
        if (list.isNotEmpty()) {
            for (item in list) {
                patterns.add(Pattern.compile(item))
            }
        }
    }

    fun appendParamIfWhitelisted(url: String, param: String?): String {
        // A null or empty param, or a URL ending in .gif, returns the URL unchanged.
        if (param.isNullOrEmpty() || url.endsWith(".gif")) {
            return url
        }
        val host: String = if (!LanguageUtil.isEmpty(url)) {
            // A scheme is added when it is missing so URL can parse a host; for example,
            // cdn.host/a.jpg gives host cdn.host.
            val fullUrl = if (url.indexOf("://") < 0) "http://" + url else url
            try {
                URL(fullUrl).host
            } catch (e: Throwable) {
                ""
            }
        } else {
            ""
        }
        // find() accepts a match anywhere in the host, not only of the whole host.
        return if (patterns.any { it.matcher(host).find() }) {
            // param is appended as is, so the caller supplies any ? or & separator.
            url + param
        } else {
            url
        }
    }
}
