/*
 * Handles a tap on one goods card by starting a payment for that item and then reporting a click
 * event.
 */
package app.induce2;

import android.view.View;

import app.billing.PurchaseReporter;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.liv.induce.mvp.InduceActivity;

import pay.TppPayment;

public final class GoodsItemClickListener implements View.OnClickListener {
    public final GoodsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        GoodsAdapter goodsAdapter = this.adapter;
        int position = this.position;
        GoodsAdapter.GoodsListener goodsListener = goodsAdapter.listener;
        // With no listener set, the tap is ignored. The listener must be a CallbackAdapter whose
        // owner is an InduceView, or the casts throw; the activity of that view's presenter hosts
        // the payment.
        if (goodsListener != null) {
            StoreGoodsInfo storeGoodsInfo = goodsAdapter.goods.get(position);
            InduceActivity induceActivity = ((InduceView) ((CallbackAdapter) goodsListener).getOwner()).presenter.activity;
            TppPayment.startPayment(induceActivity, storeGoodsInfo, "");
            PurchaseReporter purchaseReporter = PurchaseReporter.InstanceHolder.INSTANCE;
            // The reporter is one shared instance: resetLog runs before the fields are set and
            // sendLog runs after, so goods code "g1" is sent with event "click" and ext
            // "click_g1".
            purchaseReporter.resetLog();
            purchaseReporter.purchaseLog.setEvent("click");
            purchaseReporter.purchaseLog.setExt("click_" + storeGoodsInfo.getCode());
            purchaseReporter.sendLog();
        }
    }

    public GoodsItemClickListener(GoodsAdapter goodsAdapter, int i) {
        this.adapter = goodsAdapter;
        this.position = i;
    }
}
