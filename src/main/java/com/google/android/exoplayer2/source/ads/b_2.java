/*
 * Wraps one StrategyCallback notification as a Runnable, so it can be posted to run later; with a
 * null callback, run does nothing and raises no error.
 */
package com.google.android.exoplayer2.source.ads;

import com.pelrito.meet.biz.strategy.StrategyManager;

/** Tells the strategy's requester that it came (a requester may give no callback). */
public final class b_2 implements Runnable {
    private final StrategyManager.StrategyCallback callback;
    private final int kind;

    public b_2(StrategyManager.StrategyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
