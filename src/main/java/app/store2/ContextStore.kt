/*
 * Entries live in one private preferences file; put() flattens an entry to one string and get()
 * splits it back.
 */
package app.store2

import android.content.Context
import app.cache.CacheEntry

/**
 * RequestStore kept in the app's private preferences, so what is known of a cached video survives
 * a restart. Each entry is stored as "length|mime|url".
 */
class ContextStore(context: Context) : RequestStore {
    private val prefs = context.getSharedPreferences("video_cache_sources", Context.MODE_PRIVATE)

    override fun put(cacheKey: String, cacheEntry: CacheEntry) {
        // A null mime is written as an empty field, which get() reads back as null.
        val value = cacheEntry.length.toString() + "|" + (cacheEntry.mime ?: "") + "|" + cacheEntry.url
        prefs.edit().putString(cacheKey, value).apply()
    }

    /** Null when nothing is stored under the key or the stored value is not readable. */
    override fun get(cacheKey: String): CacheEntry? {
        val value = prefs.getString(cacheKey, null) ?: return null
        // limit = 3 keeps a url that itself holds '|' whole: "1024||a|b" splits into "1024", ""
        // and "a|b", giving length 1024, mime null, url "a|b".
        val parts = value.split("|", limit = 3)
        if (parts.size < 3) return null
        val length = parts[0].toLongOrNull() ?: return null
        return CacheEntry(parts[2], length, if (parts[1].isEmpty()) null else parts[1])
    }
}
