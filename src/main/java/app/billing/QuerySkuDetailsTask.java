package app.billing;

import com.android.billingclient.api.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 查询尚未缓存的商品信息
 */
public final class QuerySkuDetailsTask implements Runnable {
    public final BillingManager manager;
    public final List skus;
    public final boolean subscription;

    /**
     * Builds one query for every requested id not yet in productDetailsMap, so cached products are
     * never fetched again.
     */
    @Override
    public final void run() {
        BillingManager manager = this.manager;
        List skus = this.skus;
        boolean subscription = this.subscription;

        manager.getClass();

        ArrayList params = new ArrayList();
        Iterator iterator = skus.iterator();

        // The inner loop skips ids already cached; the outer loop adds one product entry per
        // uncached id.
        while( true ) {
            String sku;
            do {
                if( !iterator.hasNext() ) {
                    // If every id is already cached, no query is sent at all.
                    if( !params.isEmpty() ) {
                        s_2.a_2 paramsBuilder = new s_2.a_2();
                        paramsBuilder.a(params);
                        s_2 queryParams = new s_2( paramsBuilder );

                        // The callback gets the full requested list, not only the uncached ids,
                        // and uses it to filter results.
                        manager.billingClient.c( queryParams, new SkuDetailsCallback(manager, skus) );
                    }
                    return;
                }

                sku = (String) iterator.next();
            } while( manager.productDetailsMap.containsKey(sku) );

            s_2.b_2.a_2 productBuilder = new s_2.b_2.a_2();
            productBuilder.a = sku;
            // Every id in one task shares the same type, so subscriptions and one-time products
            // need separate tasks.
            productBuilder.b = subscription ? "subs" : "inapp";

            params.add( productBuilder.a() );
        }
    }

    public QuerySkuDetailsTask(BillingManager manager, ArrayList skus, boolean subscription) {
        this.manager = manager;
        this.skus = skus;
        this.subscription = subscription;
    }
}
