package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates the Long-valued lifecycle component bound to the host.
 */
public final class LazyLessTimeLive implements Function0<androidx.lifecycle.r_2<Long>> {

    private final CoinTimerHost host;

    public LazyLessTimeLive(CoinTimerHost host) {
        this.host = host;
    }

    @NotNull
    @Override
    public androidx.lifecycle.r_2<Long> invoke() {
        // Each call creates a new CoinTimerLive tied to the host passed to the constructor.
        return new CoinTimerLive(host);
    }
}
