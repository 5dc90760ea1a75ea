/*
 * Receives coin balance updates and shows the new count in the store view. When the presenter has
 * an activity and the store activity is resumed, it also shows a recharge success toast.
 */
package app.store;

import com.pelrito.meet.biz.store.mvp.StoreActivity;

import app.actions.CoinManager;
import app.common.ToastHelper;
import strings.StringResources;

public final class CoinUpdateCallback implements CoinManager.CoinListener {
    public final StorePayPresenter owner;

    @Override
    public final void update(int coins) {
        StorePayPresenter use = owner;
        ((StoreLayout) use.view).setCoinNum(coins);

        // The count is updated in every case, but the toast is skipped while the store screen is
        // not resumed.
        if (use.activity != null && StoreActivity.resumed) {
            String message = StringResources.getString("recharge_successful");
            ToastHelper.Toaster.show(message);
        }
    }

    public CoinUpdateCallback(StorePayPresenter presenter) {

        super();
        owner = presenter;
    }
}
