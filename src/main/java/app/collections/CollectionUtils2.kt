package app.collections

/** List helpers the screens share, null-safe where their callers need it. */
object CollectionUtils2 {

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()

    @JvmStatic
    fun <T> lastItem(list: List<T>): T = list.last()

    /** The last piece. */
    @JvmStatic
    fun <T> pick(list: List<T>): T = list.last()

    /** The item at [index], or null when there is none. */
    @JvmStatic
    fun <T> safeGet(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** The first [count] items. */
    @JvmStatic
    fun <T> take(count: Int, items: Iterable<T>): List<T> = items.take(count)

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> asCollection(items: Array<out T>): Collection<T> = items.asList()

    @JvmStatic
    fun <T> asCollection(items: Iterable<T>): Collection<T> = items.toList()

    @JvmStatic
    fun <T> contains(items: Iterable<T>?, item: T): Boolean = items != null && items.contains(item)

    @JvmStatic
    fun <T> contains(items: Array<out T>?, item: T): Boolean = items != null && items.contains(item)

    @JvmStatic
    fun contains(items: IntArray?, item: Int): Boolean = items != null && items.contains(item)
}
