/*
 * Opens the store purchase screen for one product whose details were already fetched, and reports
 * a failed launch to the pay manager. The product type picks the branch: a subscription needs an
 * offer token and a one-time product does not. Both branches then build the same single-item flow
 * with the account id and the current log id. The launch result is logged, and a non-OK code goes
 * to the callback as an error.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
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
    public final ProductDetails details;
    public final String accountId;
    public final Activity activity;

    @Override
    public final void run() {
        BillingResult result = null;
        BillingFlowParams.Builder flowBuilder;
        String offerToken;

        // A subscription with no offers, or a type that is neither subs nor inapp, leaves result
        // null, so nothing is launched, logged or reported.
        if( Objects.equals(this.details.getProductType(), "subs") ) {
            List<ProductDetails.SubscriptionOfferDetails> offers = this.details.getSubscriptionOfferDetails();

            if( offers != null && !offers.isEmpty() ) {
                // 订阅使用第一个优惠的 token
                offerToken = offers.get(0).getOfferToken();
                // The builder requires the details, and an offer token for subscriptions.
                BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(this.details)
                        .setOfferToken(offerToken)
                        .build();
                flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setObfuscatedAccountId(this.accountId);
                // The profile id slot is filled with LiveLogHelper's current log id rather than a
                // user profile.
                flowBuilder.setObfuscatedProfileId(LiveLogHelper.getCurrentLogId());
                flowBuilder.setProductDetailsParamsList(new ArrayList<>(ImmutableList.of(productParams)));

                result = this.manager.getBillingClient().launchBillingFlow( this.activity, flowBuilder.build() );
            }
        } else if( Objects.equals(this.details.getProductType(), "inapp") ) {
            // For one-time products the builder takes the one-time offer's token from the details.
            BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(this.details)
                    .build();
            flowBuilder = BillingFlowParams.newBuilder();
            flowBuilder.setObfuscatedAccountId(this.accountId);
            flowBuilder.setObfuscatedProfileId(LiveLogHelper.getCurrentLogId());
            flowBuilder.setProductDetailsParamsList(new ArrayList<>(ImmutableList.of(productParams)));

            result = this.manager.getBillingClient().launchBillingFlow( this.activity, flowBuilder.build() );
        }

        // Each launch is logged as account id, response code and debug message joined by double
        // dashes; for example, an id with code 7 and message m becomes id--7--m.
        if( result != null ) {
            LiveLogHelper.logRecharge(this.accountId + "--" + result.getResponseCode() + "--" + result.getDebugMessage(), "pay_response", null);
            // Code 0 is the library's OK, and OK here only means the purchase screen opened. The
            // purchase itself arrives later through the client's purchase update listener, so only
            // launch failures are reported here.
            if( result.getResponseCode() != 0 ) {
                BillingManager.BillingCallback callback = this.manager.callback;

                String message = result.getDebugMessage();

                ((GooglePayManager) callback).reportError("launcher_buy_flow_error", message, null);
            }
        }
    }

    public LaunchBillingFlowTask(BillingManager manager, ProductDetails details, String accountId, Activity activity) {
        this.manager = manager;
        this.details = details;
        this.accountId = accountId;
        this.activity = activity;
    }
}
