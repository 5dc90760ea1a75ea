/*
 * Called when a purchase finishes; it records the sku through App.addSkuCount only when the sku
 * exactly equals the code of RechargeGoodsManager.pendingGoods.
 */
package app.live.recharge;

import android.text.TextUtils;

import app.billing.GooglePayManager;

import com.pelrito.meet.App;
import com.pelrito.meet.biz.live.CoinsGoods;

/**
 * Forwards a finished purchase to the app when it matches the pending goods.
 */
public final class GoodsCodeCallback implements GooglePayManager.PayResultListener {

    @Override
    public void onFinish(String sku) {
        if (sku != null) {
            CoinsGoods goods = RechargeGoodsManager.pendingGoods;
            // With no pending goods the code is null, and TextUtils.equals with a non-null sku and
            // null is false, so nothing is recorded.
            String code = goods != null ? goods.getCode() : null;
            if (TextUtils.equals(sku, code)) {
                var app = App.instance;
                if (app != null) {
                    app.addSkuCount(sku);
                }
            }
        }
    }
}
