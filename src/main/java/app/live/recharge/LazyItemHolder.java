package app.live.recharge;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates the product view holder of the recharge dialog.
 */
public final class LazyItemHolder implements Function0<RechargeDialog.ProductViewHolder> {

    private final RechargeDialog dialog;

    public LazyItemHolder(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @NotNull
    @Override
    public RechargeDialog.ProductViewHolder invoke() {
        // ProductViewHolder is an inner class, so it is created through the dialog instance it
        // belongs to.
        return dialog.new ProductViewHolder();
    }
}
