/*
 * Orders money exchange entries by their getSort values, leaving the comparison itself to
 * ComparatorUtil.
 */
package app.live.recharge;

import com.pelrito.meet.biz.live.MoneyExchange;

import java.util.Comparator;

import app.util.ComparatorUtil;

public final class MoneyExchangeSortComparator<T> implements Comparator<MoneyExchange> {
    @Override
    public final int compare(MoneyExchange a, MoneyExchange b) {
        return ComparatorUtil.compare(a.getSort(), b.getSort());
    }
}
