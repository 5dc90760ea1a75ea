/*
 * Click handler for one store row, created with that row's adapter position. If the adapter has a
 * callback, the row's item decides the action. A coin package starts a third-party payment from
 * the presenter's activity, logs a click_pay event with id, price and original price to AppsFlyer,
 * and sends a click purchase log. A VIP entry opens a VipDialog with the strategy's VIP plans and
 * banner URLs. With no callback set, the click does nothing.
 */
package store;

import android.content.Context;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.strategy.Strategy;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.biz.vip.VipDialog;
import com.pelrito.meet.biz.vip.VipInfo;

import java.util.ArrayList;
import java.util.HashMap;

import app.billing.PurchaseReporter;
import pay.TppPayment;

public final class ProductClickListener implements View.OnClickListener {

    public final StoreAdapter owner;
    public final int position;

    public ProductClickListener(StoreAdapter storeAdapter, int i) {
        owner = storeAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        StoreAdapter.StoreAdapterCallback storeAdapterCallback = owner.listener;
        if (storeAdapterCallback != null) {
            // The position was captured at bind time and is read against the adapter's list as it
            // is at click time.
            Object obj = owner.items.get(position);
            // The callback is cast to StoreClickAdapter to reach its RechargeView and presenter;
            // any other callback type would throw.
            StoreClickAdapter clickAdapter = (StoreClickAdapter) storeAdapterCallback;
            if (obj instanceof StoreGoodsInfo) {
                StoreGoodsInfo storeGoodsInfo = (StoreGoodsInfo) obj;
                RechargePresenter rechargePresenter = clickAdapter.owner.presenter;
                TppPayment.startPayment(rechargePresenter.activity, storeGoodsInfo, "");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("product_id", storeGoodsInfo.getGoodsId());
                hashMap.put("product_price", storeGoodsInfo.getPrice());
                hashMap.put("product_origin_price", storeGoodsInfo.getOriginalPrice());
                Context context = rechargePresenter.context;
                AppsFlyerLib.getInstance().logEvent(context, "click_pay", hashMap);
                PurchaseReporter reporter = PurchaseReporter.InstanceHolder.INSTANCE;
                // The shared reporter is reset, then given the event and ext, then sent; ext is
                // "click_" plus the goods code, e.g. code 12 gives click_12.
                reporter.resetLog();
                reporter.purchaseLog.setEvent("click");
                String ext = "click_" + storeGoodsInfo.getCode();
                reporter.purchaseLog.setExt(ext);
                reporter.sendLog();
            } else if (obj instanceof VipInfo) {
                StrategyManager strategyManager = StrategyManager.SingletonHolder.instance;
                ArrayList<VipInfo> vipInfos = strategyManager.getStrategy().vipInfos;
                // No dialog opens when the strategy has no VIP plan list.
                if (vipInfos != null) {
                    Context context = clickAdapter.owner.getContext();
                    ArrayList bannerUrls = Strategy.getVipBannerUrls();
                    new VipDialog(context, vipInfos, bannerUrls).show();
                }
            }
        }
    }
}
