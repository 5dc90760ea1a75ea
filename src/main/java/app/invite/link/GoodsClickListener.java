/*
 * Starts a payment for the tapped recharge package, then logs the tap twice. The first log is an
 * AppsFlyer "click_pay" event carrying id, price and original price. The second is a
 * PurchaseReporter log that is reset, tagged "click" with the item code, and sent. The activity,
 * context and invitation id come from the presenter, which is reached through the adapter's
 * listener; that listener must be a RechargeViewListener.
 */
package app.invite.link;

import android.content.Context;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.HashMap;

import app.billing.PurchaseReporter;
import pay.TppPayment;

public final class GoodsClickListener implements View.OnClickListener {

    public final GoodsAdapter adapter;
    public final int position;

    public GoodsClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GoodsAdapter.GoodsListener listener = adapter.listener;
        // Taps do nothing until RechargeView has set the adapter's listener.
        if (listener != null) {
            StoreGoodsInfo good = (StoreGoodsInfo) adapter.goods.get(position);
            RechargeLinkPresenter presenter = ((RechargeViewListener) listener).view.presenter;
            TppPayment.startPayment(presenter.activity, good, presenter.invitationId);

            HashMap<String, Object> maps = new HashMap<>();
            maps.put("product_id", good.getGoodsId());
            maps.put("product_price", good.getPrice());
            maps.put("product_origin_price", good.getOriginalPrice());

            Context context = presenter.context;
            AppsFlyerLib.getInstance().logEvent(context, "click_pay", maps);
            PurchaseReporter reporter = PurchaseReporter.Holder.INSTANCE;
            reporter.resetLog();
            reporter.purchaseLog.setEvent("click");
            // For a code of "c1" the ext is "click_c1".
            String ext = "click_" + good.getCode();
            reporter.purchaseLog.setExt(ext);
            reporter.sendLog();
        }
    }
}
