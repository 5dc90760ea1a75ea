package app.billing;

import com.android.billingclient.api.k_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SkuDetails 查询回调
 */
public final class SkuDetailsCallback implements p_2 {
    public final BillingManager manager;
    public final List skus;

    /**
     * Caches only returned details whose id was in the requested list; anything else in the
     * response is dropped.
     */
    @Override
    public final void a(k_2 billingResult, ArrayList list) {
        BillingManager manager = this.manager;
        List skus = this.skus;

        manager.getClass();

        // A non-zero response code or an empty result leaves the cache unchanged and reports
        // nothing.
        if( billingResult.a == 0 && !list.isEmpty() ) {
            Iterator iterator = list.iterator();

            while( true ) {
                o_2 details;
                do {
                    if( !iterator.hasNext() ) {
                        return;
                    }

                    details = (o_2) iterator.next();
                } while( !skus.contains(details.c) );

                // A repeated id overwrites the earlier entry, so the latest details win.
                manager.productDetailsMap.put(details.c, details);
            }
        }
    }

    public SkuDetailsCallback(BillingManager manager, List skus) {
        this.manager = manager;
        this.skus = skus;
    }
}
