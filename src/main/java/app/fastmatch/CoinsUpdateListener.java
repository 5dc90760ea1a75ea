/*
 * Forwards each coin-balance change from CoinManager to the presenter's view, which shows the
 * count as text.
 */
package app.fastmatch;

import app.actions.CoinManager;

public final class CoinsUpdateListener implements CoinManager.CoinListener {
    public final FastMatchPresenterImpl presenter;

    public CoinsUpdateListener(FastMatchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void update(int coins) {
        presenter.view.setCoin(coins);
    }
}
