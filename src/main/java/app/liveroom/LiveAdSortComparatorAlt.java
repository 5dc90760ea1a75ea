/*
 * Same descending order by LiveAdData sort value as LiveAdSortComparator, with arguments swapped
 * into ComparatorUtil.compareNullable. Elements must be LiveAdData.
 */
package app.liveroom;

import com.pelrito.meet.biz.live.LiveAdData;

import java.util.Comparator;

import comparison.ComparatorUtil;

public final class LiveAdSortComparatorAlt<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparatorUtil.compareNullable(((LiveAdData) t2).getSort(), ((LiveAdData) t1).getSort());
    }
}
