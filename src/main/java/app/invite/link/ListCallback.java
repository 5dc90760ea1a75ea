/*
 * Receives loaded goods, replaces the presenter's list contents with them, and hands that list to
 * the presenter's callback, which must be a RechargeView.
 */
package app.invite.link;

import java.util.ArrayList;

import app.store3.GoodsRepository;

public final class ListCallback implements GoodsRepository.GoodsCallback {

    public final RechargeLinkPresenter presenter;

    public ListCallback(RechargeLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGoodsLoaded(ArrayList newGoods) {
        presenter.goods.clear();
        presenter.goods.addAll(newGoods);
        ((RechargeView) presenter.callback).setData(presenter.goods);
    }
}
