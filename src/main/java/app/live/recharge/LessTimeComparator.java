/*
 * Orders countdown items by their getLessTime values, leaving the comparison of the two longs to
 * ComparatorUtil.
 */
package app.live.recharge;

import java.util.Comparator;

import app.util.ComparatorUtil;

public final class LessTimeComparator<T> implements Comparator<CountdownRegistry.CountdownItem> {
    @Override
    public final int compare(CountdownRegistry.CountdownItem a, CountdownRegistry.CountdownItem b) {
        return ComparatorUtil.compare(a.getLessTime(), b.getLessTime());
    }
}
