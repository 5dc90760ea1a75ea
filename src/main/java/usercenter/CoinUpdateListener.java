/*
 * Passes each coin-balance update from CoinManager to the presenter's view through setCoin;
 * UserCenterPresenter registers it in its constructor.
 */
package usercenter;

import app.actions.CoinManager;

public final class CoinUpdateListener implements CoinManager.CoinListener {

    public final UserCenterPresenter presenter;

    public CoinUpdateListener(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void update(int coins) {
        presenter.view.setCoin(coins);
    }
}
