package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates the Long-valued lifecycle component bound to LessTimeHost.
 */
public final class LazyCountdownLive implements Function0<androidx.lifecycle.r_2<Long>> {

    private final LessTimeHost host;

    public LazyCountdownLive(LessTimeHost host) {
        this.host = host;
    }

    @NotNull
    @Override
    public androidx.lifecycle.r_2<Long> invoke() {
        // Each call creates a new LessTimeLive bound to the host given to the constructor.
        return new LessTimeLive(host);
    }
}
