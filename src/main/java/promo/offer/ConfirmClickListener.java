/*
 * On click, starts a payment for the controller's current offer, then reports the click through
 * the shared PurchaseReporter under the source "push_special_offer".
 */
package promo.offer;

import android.app.Activity;
import android.view.View;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import app.billing.PurchaseReporter;
import pay.TppPayment;

/**
 * 特价弹窗 点击发起购买
 */

public final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {

        // offerInfo is read at click time, so a null offer throws here before anything is logged.
        StoreGoodsInfo offer = controller.offerInfo;
        TppPayment.startPayment(this.activity, offer, offer.getInvitationId());

        // The reporter is a single shared instance, so these assignments replace whatever source
        // an earlier purchase flow left on it.
        PurchaseReporter reporter = PurchaseReporter.InstanceHolder.INSTANCE;
        reporter.source = "push_special_offer";
        reporter.sourceExt = "";
        reporter.resetLog();
        reporter.purchaseLog.setEvent("click_special_offer_dialog");
        reporter.purchaseLog.setExt(controller.offerInfo.getCode());
        reporter.sendLog();
    }

    public final SpecialOfferController controller;
    public final Activity activity;

    public ConfirmClickListener(SpecialOfferController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
