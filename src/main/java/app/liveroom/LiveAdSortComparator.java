/*
 * Orders LiveAdData items by sort value, descending, because the arguments are swapped when passed
 * to ComparatorUtil.compareNullable. Elements that are not LiveAdData fail the cast.
 */
package app.liveroom;

import com.pelrito.meet.biz.live.LiveAdData;

import java.util.Comparator;

import comparison.ComparatorUtil;

public final class LiveAdSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparatorUtil.compareNullable(((LiveAdData) t2).getSort(), ((LiveAdData) t1).getSort());
    }
}
