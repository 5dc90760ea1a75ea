package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates the Long-valued lifecycle component bound to the host.
 */
public final class LazyLessTimeLive implements Function0<androidx.lifecycle.Observer<Long>> {

    private final RechargeGoodsView host;

    public LazyLessTimeLive(RechargeGoodsView host) {
        this.host = host;
    }

    @NotNull
    @Override
    public androidx.lifecycle.Observer<Long> invoke() {
        // Each call creates a new CountdownObserver tied to the host passed to the constructor.
        return new CountdownObserver(host);
    }
}
