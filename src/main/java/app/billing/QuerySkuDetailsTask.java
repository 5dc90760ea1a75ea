/*
 * Fills the manager's product details cache for a list of product ids, querying only those not yet
 * cached and letting SkuDetailsCallback store the answer. All ids share one type, subs or inapp,
 * chosen by the flag.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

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

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        List skus = this.skus;
        boolean subscription = this.subscription;

        manager.getClass();

        ArrayList params = new ArrayList();
        Iterator iterator = skus.iterator();

        // The inner loop skips ids already in the details map. Once the iterator runs out, the
        // collected products go out in one request; for example, ids a, b, c with a cached query
        // only b and c.
        while( true ) {
            String sku;
            do {
                if( !iterator.hasNext() ) {
                    // When every id is cached the list is empty and no request is sent, since the
                    // client rejects an empty product list.
                    if( !params.isEmpty() ) {
                        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                        paramsBuilder.setProductList(params);
                        QueryProductDetailsParams queryParams = paramsBuilder.build();

                        manager.getBillingClient().queryProductDetailsAsync( queryParams, new SkuDetailsCallback(manager, skus) );
                    }
                    return;
                }

                sku = (String) iterator.next();
            } while( manager.getProductDetailsMap().containsKey(sku) );

            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(sku);
            productBuilder.setProductType(subscription ? "subs" : "inapp");

            params.add( productBuilder.build() );
        }
    }

    public QuerySkuDetailsTask(BillingManager manager, ArrayList skus, boolean subscription) {
        this.manager = manager;
        this.skus = skus;
        this.subscription = subscription;
    }
}
