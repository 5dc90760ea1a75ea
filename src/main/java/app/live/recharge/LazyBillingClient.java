/*
 * Each invoke returns a new RechargeUpdateListener bound to the dialog passed in, typed as the
 * CoinManager coin listener.
 */
package app.live.recharge;

import app.actions.CoinManager;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Creates the coin listener for the dialog.
 */
public final class LazyBillingClient implements Function0<CoinManager.CoinListener> {

    private final RechargeDialog dialog;

    public LazyBillingClient(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @NotNull
    @Override
    public CoinManager.CoinListener invoke() {
        return new RechargeUpdateListener(dialog);
    }
}
