/*
 * Serves as the error consumer of an RxJava subscription: whatever the Throwable, the held
 * StrategyManager is asked to request the strategy with the held callback, so a failed read still
 * leads to a request.
 */
package com.facebook.login;

import com.pelrito.meet.biz.strategy.StrategyManager;

import io.reactivex.functions.Consumer;

/** No cached strategy could be read: the server's is asked for. */
public final class i_2 implements Consumer<Throwable> {
    private final StrategyManager manager;
    private final StrategyManager.StrategyCallback callback;

    public i_2(StrategyManager manager, StrategyManager.StrategyCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) {
        manager.requestStrategy(callback);
    }
}
