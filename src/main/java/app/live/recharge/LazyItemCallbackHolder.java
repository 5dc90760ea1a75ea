package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates the item view together with its click listener.
 */
public final class LazyItemCallbackHolder implements Function0<RechargeGoodsView.GoodsAdapter> {

    private final RechargeGoodsView host;

    public LazyItemCallbackHolder(RechargeGoodsView host) {
        this.host = host;
    }

    @NotNull
    @Override
    public RechargeGoodsView.GoodsAdapter invoke() {
        // The click listener is built first because the view takes it in its constructor.
        var callback = new ItemSelectionListener(host);
        // GoodsAdapter is an inner class of the host, so it must be created through the host
        // instance.
        return host.new GoodsAdapter(callback);
    }
}
