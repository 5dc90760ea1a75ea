/*
 * A Runnable wrapper, so the failure can be posted to another thread. run calls onFailure on the
 * stored callback and skips a null callback.
 */
package com.appsflyer.internal;

import com.pelrito.meet.biz.strategy.StrategyManager;

/** Tells the strategy's requester that it could not be had (a requester may give no callback). */
public final class g_2 implements Runnable {
    private final StrategyManager.StrategyCallback callback;
    private final int kind;

    public g_2(StrategyManager.StrategyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
