/*
 * Cleans up when an offer dialog closes. It unregisters the offer view from the shared
 * SpecialOfferController and the payment listener from GooglePayManager, then runs an optional
 * follow-up task.
 */
package promo.offer;

import android.content.DialogInterface;

import app.billing.GooglePayManager;
import app.decorator3.DelayedTask;

/**
 * dialog 关闭
 */

public final class CloseListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        SpecialOfferController.SharedInstance.instance.removeListener(this.view);
        GooglePayManager.InstanceHolder.instance.removePayResultListener(this.callback);
        // afterDismiss may be null. When set, it runs only after both listeners have been removed.
        if (this.afterDismiss != null) {
            this.afterDismiss.run();
        }
    }

    public final SpecialOfferController.OfferListener view;
    public final GooglePayManager.PayResultListener callback;
    public final Runnable afterDismiss;
    public CloseListener(OfferViewHolder view, DismissHandler callback, DelayedTask afterDismiss) {
        this.view = view;
        this.callback = callback;
        this.afterDismiss = afterDismiss;
    }
}
