package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class LazyTimerHolder implements Function0<LessTimeHost.LessTimeView> {

    private final LessTimeHost host;

    public LazyTimerHolder(LessTimeHost host) {
        this.host = host;
    }

    @NotNull
    @Override
    public LessTimeHost.LessTimeView invoke() {
        // The view takes its click listener at construction, so the listener is created first.
        var tickListener = new TimerTickListener(host);
        return host.new LessTimeView(tickListener);
    }
}
