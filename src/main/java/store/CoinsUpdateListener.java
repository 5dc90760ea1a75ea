/*
 * Receives coin balance updates and shows them on the presenter's store view as the localized "my
 * coins" label with the number appended directly after it.
 */
package store;

import app.actions.CoinManager;
import strings.StringResources;

public final class CoinsUpdateListener implements CoinManager.CoinListener {

    public final RechargePresenter owner;

    public CoinsUpdateListener(RechargePresenter rechargePresenter) {
        this.owner = rechargePresenter;
    }

    @Override
    public void update(int i) {
        StoreView storeView = this.owner.view;
        storeView.setCoins(StringResources.get("dlg_recharge_my_coins") + i);
    }
}
