package app.billing;

import com.android.billingclient.api.ConsumeParams;

/**
 * 计费 - 服务就绪时提交请求，否则回调错误结果
 */
public final class IsReadyCheckTask implements Runnable {
    public final BillingManager manager;
    public final ConsumeParams listener;

    /**
     * Submits the consume request; every failure path still answers the manager once.
     */
    @Override
    public final void run() {
        // The client answers the manager once with the token: an error result while not
        // connected, otherwise the store's answer.
        this.manager.getBillingClient().consumeAsync(this.listener, this.manager);
    }

    public IsReadyCheckTask(BillingManager manager, ConsumeParams listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
