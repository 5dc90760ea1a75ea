/*
 * Looks up purchases the user already owns, first subscriptions and then one-time products, and
 * passes each non-empty list to the manager tagged with its type. Both queries start back to back
 * without waiting for each other, so their answers may arrive in either order and handlePurchases
 * may run twice.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;

import java.util.List;

/**
 * 查询订阅和一次性商品的已有购买
 */
public final class QueryPurchasesTask implements Runnable {
    public final BillingManager manager;

    @Override
    public final void run() {
        QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.newBuilder();
        subsBuilder.setProductType("subs");

        QueryPurchasesParams subsParams = subsBuilder.build();

        this.manager.getBillingClient().queryPurchasesAsync(subsParams, new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // A non-OK answer is dropped with no log or retry. An OK answer is always logged,
                // but an empty list never reaches the manager.
                if( billingResult.getResponseCode() == 0 ) {
                    LiveLogHelper.logRecharge(list, "step_get_subs_purchase_list", null);
                    if( !list.isEmpty() ) {
                        QueryPurchasesTask.this.manager.handlePurchases(billingResult, list, "subs");
                    }
                }
            }
        });

        QueryPurchasesParams.Builder inappBuilder = QueryPurchasesParams.newBuilder();
        inappBuilder.setProductType("inapp");

        QueryPurchasesParams inappParams = inappBuilder.build();

        // This query does not depend on the subscription one; a failure there does not stop it,
        // and its list reaches the manager tagged inapp.
        this.manager.getBillingClient().queryPurchasesAsync(inappParams, new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if( billingResult.getResponseCode() == 0 ) {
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
