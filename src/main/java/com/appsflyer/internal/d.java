/*
 * An Observable source. On subscribe, it reads the strategy file once and emits the result
 * followed by completion. If loadFromFile returns null, it emits a single FileNotFoundException
 * error.
 */
package com.appsflyer.internal;

import com.pelrito.meet.biz.strategy.Strategy;
import com.pelrito.meet.biz.strategy.StrategyManager;

import java.io.FileNotFoundException;

import observable.ObservableCreate;
import source.EventConsumer;

/** Reads the cached strategy (StrategyManager.loadFromFile); fails when there is none. */
public final class d implements EventConsumer<Object> {
    private final StrategyManager manager;
    private final int kind;

    public d(StrategyManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableCreate.Emitter<Object> emitter) {
        Strategy cached = StrategyManager.loadFromFile();
        if (cached == null) {
            // Returning right after onError means onNext and onComplete never follow an error.
            emitter.onError(new FileNotFoundException("no cached strategy"));
            return;
        }
        emitter.onNext(cached);
        emitter.onComplete();
    }
}
