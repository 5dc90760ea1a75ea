/*
 * Starts billing by caching one-time product details for the store's goods, then looks up
 * purchases the user already owns. The product query goes through the pay manager's billing helper
 * with a ProductCacheListener that fills the cache. The purchase lookup is queued on this manager
 * as a QueryPurchasesTask. Both are handed to runWhenConnected, so neither runs before the client
 * connects.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.ArrayList;
import java.util.List;

import app.store3.GoodsRepository;

/**
 * 缓存商品信息并查询已有购买
 */
public final class InitBillingTask implements Runnable {
    public final BillingManager manager;

    @Override
    public final void run() {
        // The manager's callback must be a GooglePayManager; any other callback type makes this
        // cast throw ClassCastException.
        GooglePayManager googlePay = (GooglePayManager) this.manager.callback;

        googlePay.getClass();

        // The product list is the store's goods codes; the query is skipped while none are
        // loaded, since the billing client refuses an empty list.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (StoreGoodsInfo goods : GoodsRepository.SingletonHolder.instance.getGoods()) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(goods.getCode())
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        if (!products.isEmpty()) {
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
            googlePay.getBillingHelper().runWhenConnected(new DelayedTask(
                    googlePay.getBillingHelper(),
                    0,
                    queryParams,
                    new ProductCacheListener(googlePay))
            );
        }

        BillingManager manager = this.manager;

        manager.getClass();

        manager.runWhenConnected(new QueryPurchasesTask(manager));
    }

    public InitBillingTask(BillingManager manager) {
        this.manager = manager;
    }
}
