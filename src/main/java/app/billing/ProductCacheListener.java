package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.k_2;
import com.android.billingclient.api.p_2;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;

/**
 * 商品缓存回调
 * <p>
 * 缓存查询到的商品信息
 */
public final class ProductCacheListener implements p_2 {
    public final GooglePayManager manager;

    /**
     * Caches the products only if the response code is 0 and the list is non-empty; otherwise it
     * just logs the code.
     */
    @Override
    public final void a(@NonNull k_2 billingResult, @NonNull ArrayList list) {
        if (billingResult.a == 0 && list.size() != 0) {
            LiveLogHelper.logRecharge(list, "step_cache_product", null);

            manager.billingHelper.storeProductDetails(list);
        } else {
            // Success with an empty list is logged here too, with code 0.
            LiveLogHelper.logRecharge(
                    "Code = " + billingResult.a + ".Init,query product is empty.",
                    "step_cache_product",
                    null);
        }
    }

    public ProductCacheListener(GooglePayManager manager) {
        this.manager = manager;
    }
}
