/*
 * A two-level order: the given comparator decides, and only a tie falls through to the decorator's
 * own sort value.
 */
package app.melritia

import com.pelrito.meet.biz.live.DecoratorItem

/**
 * Orders by [first], then by each decorator's own sort value within a category.
 */
class GalleryThenComparator(private val first: Comparator<DecoratorItem>) : Comparator<DecoratorItem> {
    override fun compare(a: DecoratorItem, b: DecoratorItem): Int {
        val byFirst = first.compare(a, b)
        // compareValues puts a null sort before any number.
        return if (byFirst != 0) byFirst else compareValues(a.sort, b.sort)
    }
}
