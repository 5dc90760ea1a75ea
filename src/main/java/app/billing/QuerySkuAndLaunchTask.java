/*
 * Fetches details for one product code and, on success, caches them and queues the purchase screen
 * for that product. The subscription flag picks the product type for the query. The answer either
 * schedules a LaunchBillingFlowTask through runWhenConnected or reports a sku_detail_error to the
 * pay manager. The constructor takes productCode before activity and productId, unlike the field
 * order.
 */
package app.billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询商品详情并拉起商品
 */
public final class QuerySkuAndLaunchTask implements Runnable {
    public final BillingManager manager;
    public final boolean subscription;
    public final Activity activity;
    public final String productId;
    public final String productCode;

    @Override
    public final void run() {
        final String skuType;
        ArrayList list = new ArrayList();

        if( this.subscription )
            skuType = "subs";
        else
            skuType = "inapp";

        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductType(skuType);
        // The query is keyed by productCode; productId is used later only for logging and as the
        // account id of the purchase flow.
        productBuilder.setProductId(productCode);
        list.add( productBuilder.build() );

        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(list);

        QueryProductDetailsParams queryParams = paramsBuilder.build();

        this.manager.getBillingClient().queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
            @Override
            public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                // Only the first returned item is launched, while the whole list goes into the
                // manager's cache.
                if( billingResult.getResponseCode() == 0 && list.size() >= 1 ) {
                    ProductDetails details = list.get(0);
                    LiveLogHelper.logRecharge(null, "sku_detail", null);
                    QuerySkuAndLaunchTask.this.manager.storeProductDetails(list);
                    QuerySkuAndLaunchTask task = QuerySkuAndLaunchTask.this;
                    BillingManager manager = task.manager;
                    Activity activity = task.activity;
                    String productId = task.productId;
                    manager.getClass();
                    LiveLogHelper.logRecharge(productId, "launch_gp", null);
                    // The launch is queued on runWhenConnected rather than called directly from
                    // this callback, with productId passed in the account id position.
                    manager.runWhenConnected(new LaunchBillingFlowTask(manager, details, productId, activity));
                } else if( billingResult.getResponseCode() == 0 ) {
                    ((GooglePayManager) QuerySkuAndLaunchTask.this.manager.callback).reportError(
                            "sku_detail_error",
                            "Didn't find ProductDetail.isSubscribe = " + skuType + ".Code = " + QuerySkuAndLaunchTask.this.productCode,
                            null
                    );
                } else {
                    ((GooglePayManager) QuerySkuAndLaunchTask.this.manager.callback).reportError(
                            "sku_detail_error",
                            billingResult.getDebugMessage(),
                            null
                    );
                }
            }
        });
    }

    public QuerySkuAndLaunchTask(BillingManager manager, boolean subscription, String productCode, Activity activity, String productId) {
        this.manager = manager;
        this.subscription = subscription;
        this.productCode = productCode;
        this.activity = activity;
        this.productId = productId;
    }
}
