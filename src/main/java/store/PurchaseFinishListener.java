/*
 * On a finished purchase, asks GoodsRepository to remove the new-user promotion for the given
 * string and copies the returned goods into the presenter's items. It then pushes the repository's
 * current goods to the store view and refreshes the presenter.
 */
package store;

import app.billing.GooglePayManager;
import app.common.LogBuffer;
import app.store3.GoodsRepository;

import java.util.ArrayList;

public final class PurchaseFinishListener implements GooglePayManager.PayResultListener {

    public final RechargePresenter owner;

    public PurchaseFinishListener(RechargePresenter rechargePresenter) {
        this.owner = rechargePresenter;
    }

    @Override
    public void onFinish(String str) {
        RechargePresenter rechargePresenter = owner;
        LogBuffer.InstanceHolder.instance.logInfo("log2", "收到购买成功通知");
        // Wrapping the result in a new ArrayList gives the presenter its own list, separate from
        // the one the repository returned.
        rechargePresenter.setItems(new ArrayList<Object>(GoodsRepository.SingletonHolder.instance.removeNewUserPromotion(str)));
        rechargePresenter.view.setData(GoodsRepository.SingletonHolder.instance.getGoods());
        rechargePresenter.refresh();
    }
}
