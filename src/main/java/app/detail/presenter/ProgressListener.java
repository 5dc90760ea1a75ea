/*
 * Passes the position of each CallCardManager update to the presenter's view as onItemRemoved, and
 * does nothing else.
 */
package app.detail.presenter;

import app.callcard.CallCardManager;

public final class ProgressListener implements CallCardManager.CallCardListener {
    public final DetailPresenterImpl presenter;

    @Override
    public final void update(int position) {
        this.presenter.view.onItemRemoved(position);
    }

    public ProgressListener(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
