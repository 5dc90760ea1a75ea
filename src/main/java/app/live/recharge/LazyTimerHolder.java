/*
 * Builds the adapter for the SVIP goods view, wiring in a TimerTickListener for clicks.
 */
package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class LazyTimerHolder implements Function0<RechargeSvipGoodsView.GoodsAdapter> {

    private final RechargeSvipGoodsView host;

    public LazyTimerHolder(RechargeSvipGoodsView host) {
        this.host = host;
    }

    @NotNull
    @Override
    public RechargeSvipGoodsView.GoodsAdapter invoke() {
        var tickListener = new TimerTickListener(host);
        // GoodsAdapter is an inner class of the host, so it is created through the host instance.
        return host.new GoodsAdapter(tickListener);
    }
}
