package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.t_2;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;

import java.util.List;

/**
 * 查询订阅和一次性商品的已有购买
 */
public final class QueryPurchasesTask implements Runnable {
    public final BillingManager manager;

    /**
     * Sends two separate queries, subscriptions and one-time products, whose callbacks may arrive
     * in either order.
     */
    @Override
    public final void run() {
        t_2.a_2 subsBuilder = new t_2.a_2();
        subsBuilder.a = "subs";

        t_2 subsParams = new t_2(subsBuilder);

        this.manager.billingClient.d(subsParams, new q_2() {
            @Override
            public final void a(@NonNull k_2 billingResult, @NonNull List<Purchase> list) {
                // Failed queries are dropped without logging; successful ones are logged even when
                // empty.
                if( billingResult.a == 0 ) {
                    LiveLogHelper.logRecharge(list, "step_get_subs_purchase_list", null);
                    // handlePurchases is only called with a non-empty list, tagged with the type
                    // the query asked for.
                    if( !list.isEmpty() ) {
                        QueryPurchasesTask.this.manager.handlePurchases(billingResult, list, "subs");
                    }
                }
            }
        });

        t_2.a_2 inappBuilder = new t_2.a_2();
        inappBuilder.a = "inapp";

        t_2 inappParams = new t_2(inappBuilder);

        this.manager.billingClient.d(inappParams, new q_2() {
            @Override
            public final void a(@NonNull k_2 billingResult, @NonNull List<Purchase> list) {
                // Same rules as the subscription query, but logged under a different step name and
                // tagged "inapp".
                if( billingResult.a == 0 ) {
                    LiveLogHelper.logRecharge(list, "step_get_purchase_list", null);
                    if( !list.isEmpty() ) {
                        QueryPurchasesTask.this.manager.handlePurchases(billingResult, list, "inapp");
                    }
                }
            }
        });
    }

    public QueryPurchasesTask(BillingManager manager) {
        this.manager = manager;
    }
}
