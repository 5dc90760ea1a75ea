package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates the Long-valued lifecycle component bound to RechargeSvipGoodsView.
 */
public final class LazyCountdownLive implements Function0<androidx.lifecycle.Observer<Long>> {

    private final RechargeSvipGoodsView host;

    public LazyCountdownLive(RechargeSvipGoodsView host) {
        this.host = host;
    }

    @NotNull
    @Override
    public androidx.lifecycle.Observer<Long> invoke() {
        // Each call creates a new CountdownObserver2 bound to the host given to the constructor.
        return new CountdownObserver2(host);
    }
}
