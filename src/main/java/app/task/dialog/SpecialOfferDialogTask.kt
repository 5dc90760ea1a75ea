/*
 * Runs the special-offer step. Unless the strategy skips dialogs, it asks SpecialOfferController
 * to check for an offer and passes this task, so SpecialOfferCallback can reach its activity.
 */
package app.task.dialog

import android.app.Activity
import app.common.LogBuffer
import promo.offer.SpecialOfferController
import com.pelrito.meet.biz.strategy.StrategyManager

class SpecialOfferDialogTask(val activity: Activity) : DialogTask("SpecialOfferDialogTask") {

    override fun execute(callback: TaskCallback) {
        LogBuffer.getInstance().log("log2", "执行弹窗任务：SpecialOfferDialogTask")
        if (StrategyManager.getInstance().getStrategy().skipDialogs) {
            callback.onFinish()
            return
        }
        SpecialOfferController.instance.checkOffer(SpecialOfferCallback(callback, this))
    }
}
