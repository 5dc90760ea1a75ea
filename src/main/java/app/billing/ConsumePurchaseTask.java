package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;

/**
 * 计费 - 校验购买令牌后提交请求
 */
public final class ConsumePurchaseTask implements Runnable {
    public final BillingManager manager;
    public final AcknowledgePurchaseParams consumeParams;

    /**
     * Every path ends in exactly one acknowledge answer to the manager, with either a result or an
     * error, so callers always hear back.
     */
    @Override
    public final void run() {
        // The client answers the manager once: an error result while not connected or for an
        // empty token, otherwise the store's answer.
        this.manager.getBillingClient().acknowledgePurchase(this.consumeParams, this.manager);
    }

    public ConsumePurchaseTask(BillingManager manager, AcknowledgePurchaseParams consumeParams) {
        this.manager = manager;
        this.consumeParams = consumeParams;
    }
}
