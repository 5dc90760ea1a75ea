/*
 * Compares values by their own compareTo. reversed returns ReverseOrderComparator, whose reversed
 * leads back here.
 */
package comparison

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
