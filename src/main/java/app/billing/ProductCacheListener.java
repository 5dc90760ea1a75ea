/*
 * Receives the answer to the startup product-details query, hands a successful, non-empty result
 * to the billing helper's cache, and logs either outcome under the same step name.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;

import java.util.List;

/**
 * 商品缓存回调
 * <p>
 * 缓存查询到的商品信息
 */
public final class ProductCacheListener implements ProductDetailsResponseListener {
    public final GooglePayManager manager;

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
        // A failed code and an OK answer with no products both take the else branch, so the logged
        // message carries the code to tell them apart.
        if (billingResult.getResponseCode() == 0 && list.size() != 0) {
            LiveLogHelper.logRecharge(list, "step_cache_product", null);

            manager.getBillingHelper().storeProductDetails(list);
        } else {
            LiveLogHelper.logRecharge(
                    "Code = " + billingResult.getResponseCode() + ".Init,query product is empty.",
                    "step_cache_product",
                    null);
        }
    }

    public ProductCacheListener(GooglePayManager manager) {
        this.manager = manager;
    }
}
