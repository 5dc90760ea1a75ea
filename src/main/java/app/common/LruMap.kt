/*
 * Access order in LinkedHashMap makes removeEldestEntry drop the least recently used entry after
 * each put.
 */
package app.common

/**
 * A map that keeps at most [maxSize] entries: adding one more drops the entry used least recently
 * (reads count as use).
 */
class LruMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    /**
     * Example with maxSize 2: put a, put b, get a, put c drops b.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
