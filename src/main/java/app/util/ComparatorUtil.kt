package app.util

/** Comparisons for the lists' comparators. */
object ComparatorUtil {
    /** [a] against [b] in natural order; null sorts first. */
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
