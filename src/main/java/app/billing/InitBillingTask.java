package app.billing;

import com.android.billingclient.api.s_2;

/**
 * 缓存商品信息并查询已有购买
 */
public final class InitBillingTask implements Runnable {
    public final BillingManager manager;

    /**
     * Two independent steps: cache all products through the helper, then query existing purchases
     * once connected.
     */
    @Override
    public final void run() {
        GooglePayManager googlePay = (GooglePayManager) this.manager.callback;

        googlePay.getClass();

        // The query params are built with no product entries added here.
        s_2.a_2 billing = new s_2.a_2();
        s_2 queryParams = new s_2( billing );

        (googlePay.billingHelper).getClass();

        (googlePay.billingHelper).runWhenConnected(new DelayedTask(
                googlePay.billingHelper,
                0,
                queryParams,
                new ProductCacheListener(googlePay))
        );

        BillingManager manager = this.manager;

        manager.getClass();

        // Runs after the cache request is queued, not after it completes, so the two may finish in
        // any order.
        manager.runWhenConnected(new QueryPurchasesTask(manager));
    }

    public InitBillingTask(BillingManager manager) {
        this.manager = manager;
    }
}
