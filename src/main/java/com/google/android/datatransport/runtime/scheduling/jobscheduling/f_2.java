/*
 * Success consumer for reading the stored strategy: the emitted object is cast to Strategy and
 * installed as the manager's current one, then a server request follows with the same callback.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.pelrito.meet.biz.strategy.Strategy;
import com.pelrito.meet.biz.strategy.StrategyManager;

import io.reactivex.functions.Consumer;

/** The cached strategy was read: it is used at once, then the server's is asked for. */
public final class f_2 implements Consumer<Object> {
    private final StrategyManager manager;
    private final StrategyManager.StrategyCallback callback;

    public f_2(StrategyManager manager, StrategyManager.StrategyCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(Object cached) {
        // A value of another type throws ClassCastException here, and the request below is then
        // not made.
        manager.strategy = (Strategy) cached;
        manager.requestStrategy(callback);
    }
}
