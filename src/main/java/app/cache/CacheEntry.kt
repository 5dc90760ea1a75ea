package app.cache

/**
 * What the video cache knows of one source: its url, its full length in bytes and its mime type.
 * RequestStore keeps these by cache key.
 */
data class CacheEntry(val url: String, val length: Long, val mime: String?)
