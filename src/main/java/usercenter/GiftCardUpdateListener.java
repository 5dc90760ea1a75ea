/*
 * Passes each call-card count from CallCardManager to the presenter's view through setGiftCardNum,
 * which shows the count, or a no-items label when it is 0 or less.
 */
package usercenter;

import app.callcard.CallCardManager;

public final class GiftCardUpdateListener implements CallCardManager.CallCardListener {

    public final UserCenterPresenter presenter;

    public GiftCardUpdateListener(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void update(int count) {
        presenter.view.setGiftCardNum(count);
    }
}
