/*
 * Runs the coin store screen. Its constructor registers for balance updates, requests the goods
 * list, shows the account's available coins, and registers for payment results and for recorder
 * events. A tapped item starts a payment through TppPayment, then logs the click to AppsFlyer and
 * to the shared purchase reporter. reload closes the activity.
 */
package app.store;

import app.account.AccountManager;
import app.base.BaseView;
import app.actions.CoinManager;
import app.billing.GooglePayManager;
import app.billing.PurchaseReporter;
import com.appsflyer.AppsFlyerLib;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.store.mvp.StoreActivity;
import events.EventRecorder;
import app.store3.GoodsRepository;
import callback.GoodsCallback;
import pay.TppPayment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class StorePayPresenter implements StoreViewListener {
    public BaseView view;
    public StoreActivity activity;
    public ArrayList items = new ArrayList();
    public GoodsLoadCallback eventObserver;
    public CoinUpdateCallback balanceObserver;

    public EmptyStoreListener orderListener;

    public StorePayPresenter(StoreActivity activity, StoreLayout view) {
        this.view = view;
        this.activity = activity;
        this.balanceObserver = new CoinUpdateCallback(this);

        // The shared CoinManager now holds a reference to this presenter through the callback for
        // as long as the callback stays in its listener list.
        CoinManager.Holder.INSTANCE.addListener(this.balanceObserver);
        GoodsRepository.SingletonHolder.instance.fetchGoods(Boolean.TRUE, new GoodsCallback(this, 8), true);
        
        ((StoreLayout)this.view).setCoinNum(AccountManager.accountInfo.getUserInfo().getAvailableCoins());
        
        this.eventObserver = new GoodsLoadCallback(this);
        // Adds the callback to the GooglePayManager singleton, so payment results reach this
        // presenter through GoodsLoadCallback.
        GooglePayManager.getInstance().addPayResultListener(this.eventObserver);
        this.orderListener = new EmptyStoreListener();
        // The recorder's listener list is guarded by its lock and may be null
        EventRecorder recorder = EventRecorder.EventRecorderHolder.INSTANCE;
        synchronized (recorder.lock) {
            LinkedList<EventRecorder.Listener> listeners = recorder.listeners;
            // When the list is null, the store listener is simply not registered and no error is
            // raised.
            if (listeners != null) {
                listeners.add(this.orderListener);
            }
        }
    }

    
    @Override
    public void onGoodsClicked(StoreGoodsInfo item) {
        // Both logs below run only after startPayment returns; if it throws, neither the AppsFlyer
        // event nor the purchase log is sent.
        TppPayment.startPayment(this.activity, item, "");
        
        // Values are stored as Object, so each getter's result goes to AppsFlyer with its own
        // type, boxed where needed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", item.getGoodsId());
        params.put("product_price", item.getPrice());
        params.put("product_origin_price", item.getOriginalPrice());
        
        AppsFlyerLib.getInstance().logEvent(this.activity.currentActivity, "click_pay", params);
        
        PurchaseReporter reporter = PurchaseReporter.InstanceHolder.INSTANCE;
        reporter.resetLog();
        reporter.purchaseLog.setEvent("click");
        // The ext joins click_ with the goods code; for example, a code of A1 gives click_A1.
        reporter.purchaseLog.setExt("click_" + item.getCode());
        reporter.sendLog();
    }

    @Override
    public void reload() {
        // Reloading finishes the activity; nothing here rebuilds the store itself.
        this.activity.finish();
    }

}
