package app.liveroom;

import com.pelrito.meet.biz.live.LiveAdData;

import java.util.Comparator;

import sorting.ComparatorUtil;

/**
 * Same descending order by sort value as the other comparator.
 */
public final class LiveAdSortComparatorAlt<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparatorUtil.compareValues(((LiveAdData) t2).getSort(), ((LiveAdData) t1).getSort());
    }
}
