/*
 * When billing reports completion with a string, asks GoodsRepository to remove the new-user
 * promotion based on it. The resulting list is stored on the presenter and pushed to the store
 * view.
 */
package app.store;

import java.util.ArrayList;

import app.billing.GooglePayManager;
import app.store3.GoodsRepository;

public final class GoodsLoadCallback implements GooglePayManager.PayResultListener {
    public final StorePayPresenter owner;

    public GoodsLoadCallback(StorePayPresenter payPresenter) {
        super();
        owner = payPresenter;
    }

    @Override
    public final void onFinish(String s) {
        StorePayPresenter payPresenter = owner;

        ArrayList items = GoodsRepository.SingletonHolder.instance.removeNewUserPromotion(s);

        // The list is stored before setData so that presenter.items matches what the view shows. A
        // null list is stored, but setData ignores it.
        payPresenter.items = items;
        ((StoreLayout) payPresenter.view).setData(items);
    }
}
