/*
 * Stores returned product details in the manager's details map, keyed by product id, but only for
 * ids in the list the query was built from.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SkuDetails 查询回调
 */
public final class SkuDetailsCallback implements ProductDetailsResponseListener {
    public final BillingManager manager;
    public final List skus;

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        BillingManager manager = this.manager;
        List skus = this.skus;

        manager.getClass();

        // A failed or empty answer changes nothing, so those ids stay uncached and a later
        // QuerySkuDetailsTask run will ask for them again.
        if( billingResult.getResponseCode() == 0 && !list.isEmpty() ) {
            Iterator iterator = list.iterator();

            while( true ) {
                ProductDetails details;
                do {
                    if( !iterator.hasNext() ) {
                        return;
                    }

                    details = (ProductDetails) iterator.next();
                } while( !skus.contains(details.getProductId()) );

                // put replaces any details already stored for the same id.
                manager.getProductDetailsMap().put(details.getProductId(), details);
            }
        }
    }

    public SkuDetailsCallback(BillingManager manager, List skus) {
        this.manager = manager;
        this.skus = skus;
    }
}
