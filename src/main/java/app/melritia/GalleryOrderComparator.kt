/*
 * Decorators in the same category compare as equal here; a null categorySort sorts first.
 */
package app.melritia

import com.pelrito.meet.biz.live.DecoratorItem

/**
 * Orders gallery decorators by their category's sort value, smallest first.
 */
class GalleryOrderComparator<T : DecoratorItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a.categorySort, b.categorySort)
}
