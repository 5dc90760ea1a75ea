/*
 * Forwards start and stop events of the lifecycle this observer is attached to into
 * EventStreams.loginStream: ON_START emits a boxed true and ON_STOP emits a boxed false.
 */
package com.pelrito.meet.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.account.util.EventStreams;

public final class AppLifecycleManager implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackground() {
        EventStreams.loginStream.accept(Boolean.FALSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForeground() {
        EventStreams.loginStream.accept(Boolean.TRUE);
    }
}
