/*
 * Payment result listener for an offer dialog. After each payment finishes, it clears the
 * controller's offer if no purchases remain, then dismisses the dialog if one was given.
 */
package promo.offer;

import app.billing.GooglePayManager;
import app.common.LogBuffer;
import app.dialog.ActionDialog;

/**
 * 支付结束后 无可用促销次数时隐藏促销
 */

public final class DismissHandler implements GooglePayManager.PayResultListener {
    @Override
    public final void onFinish(String result) {
        // A remainingUses of zero or below triggers reset. The result string is not inspected, so
        // every finished payment is checked the same way.
        if (controller.remainingUses < 1) {
            LogBuffer.InstanceHolder.instance.logInfo("log2_SpecialOfferController", "没有可用促销购买次数，隐藏促销");
            controller.reset();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final SpecialOfferController controller;
    public final ActionDialog dialog;

    public DismissHandler(SpecialOfferController controller, ActionDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }
}
