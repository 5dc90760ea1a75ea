/*
 * Comparison helpers that accept nulls: identical references compare equal, and null sorts before
 * any value. naturalOrder returns the shared NaturalOrderComparator instance.
 */
package comparison

object ComparatorUtil {
    @JvmStatic
    fun<T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        if (a === b) {
            return 0
        } else if (a == null) {
            return -1
        } else if (b == null) {
            return 1
        } else {
            @Suppress("UNCHECKED_CAST") return (a as Comparable<Any>).compareTo(b)
        }
    }

    @JvmStatic
    fun <T : Comparable<T>?> naturalOrder(): Comparator<T> {
        return NaturalOrderComparator as Comparator<T>
    }
}
