/*
 * Subscription listener that closes the given VIP dialog whenever the subscription state updates.
 */
package biz.synerel.ui;

import app.billing.GooglePayManager;

import com.pelrito.meet.biz.vip.VipDialog;

/**
 * <ul>
 * 关闭VIP对话框
 * </ul>
 */
public final class DismissCallback implements GooglePayManager.SubscriptionListener {
    public final VipDialog dialog;

    public DismissCallback(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUpdate() {
        // Any exception from dismiss is swallowed so it never reaches the billing code that
        // invoked this callback.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // 忽略关闭时的异常
        }
    }
}
