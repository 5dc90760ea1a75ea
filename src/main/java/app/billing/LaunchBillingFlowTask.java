package app.billing;

import android.app.Activity;

import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.o_2;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.common.collect.ImmutableList;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 拉起计费流程
 */
public final class LaunchBillingFlowTask implements Runnable {
    public final BillingManager manager;
    public final o_2 details;
    public final String accountId;
    public final Activity activity;

    /**
     * Launches the purchase screen for one product; any type other than "subs" or "inapp" launches
     * nothing and reports nothing.
     */
    @Override
    public final void run() {
        k_2 result = null;
        j_2.a_2 flowBuilder;
        String offerToken;

        if( Objects.equals(this.details.d_3, "subs") ) {
            List offers = this.details.h;

            // A subscription with no offers is skipped silently, because the flow needs an offer
            // token.
            if( offers != null && !offers.isEmpty() ) {
                offerToken = ( (o_2.d) offers.get(0) ).a;
                j_2.b_2.a_2 productBuilder = new j_2.b_2.a_2();
                o_2 productDetails = this.details;
                productBuilder.a = productDetails;

                // Any one-time offer token set here is overwritten just below by the first
                // subscription offer's token.
                if( productDetails.a() != null ) {
                    productDetails.a().getClass();
                    String oneTimeOfferToken = productDetails.a().b;

                    if( oneTimeOfferToken != null ) {
                        productBuilder.b = oneTimeOfferToken;
                    }
                }

                // 订阅使用第一个优惠的 token
                productBuilder.b = offerToken;
                zzaa.zzc(productBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");

                // When subscription offers exist, the params check requires an offer token to be
                // set.
                if( productBuilder.a.h != null ) {
                    zzaa.zzc(productBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }

                ImmutableList productParams = ImmutableList.of(new j_2.b_2(productBuilder));
                flowBuilder = new j_2.a_2();
                // The account id and the current log id travel with the purchase so later results
                // can be matched to this attempt.
                flowBuilder.a = this.accountId;
                flowBuilder.b = LiveLogHelper.currentLogId;
                flowBuilder.c = new ArrayList(productParams);

                result = this.manager.billingClient.b( this.activity, flowBuilder.a() );
            }
        } else if( Objects.equals(this.details.d_3, "inapp") ) {
            j_2.b_2.a_2 productBuilder = new j_2.b_2.a_2();
            o_2 productDetails = this.details;
            productBuilder.a = productDetails;

            // For one-time products the token comes from the one-time offer, if there is one;
            // otherwise it stays unset.
            if( productDetails.a() != null ) {
                productDetails.a().getClass();
                offerToken = productDetails.a().b;
                if( offerToken != null ) {
                    productBuilder.b = offerToken;
                }
            }

            zzaa.zzc(productBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");

            if( productBuilder.a.h != null ) {
                zzaa.zzc(productBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }

            ImmutableList productParams = ImmutableList.of(new j_2.b_2(productBuilder));
            flowBuilder = new j_2.a_2();
            flowBuilder.a = this.accountId;
            flowBuilder.b = LiveLogHelper.currentLogId;
            flowBuilder.c = new ArrayList(productParams);

            result = this.manager.billingClient.b( this.activity, flowBuilder.a() );
        }

        // The result is null only when no flow was launched; any launched attempt is logged,
        // including success.
        if( result != null ) {
            LiveLogHelper.logRecharge(this.accountId + "--" + result.a + "--" + result.b, "pay_response", null);
            // A non-zero code is reported as an error with the response message; code 0 only means
            // the screen opened.
            if( result.a != 0 ) {
                BillingManager.BillingCallback callback = this.manager.callback;

                String message = result.b;

                ((GooglePayManager) callback).reportError("launcher_buy_flow_error", message, null);
            }
        }
    }

    public LaunchBillingFlowTask(BillingManager manager, o_2 details, String accountId, Activity activity) {
        this.manager = manager;
        this.details = details;
        this.accountId = accountId;
        this.activity = activity;
    }
}
