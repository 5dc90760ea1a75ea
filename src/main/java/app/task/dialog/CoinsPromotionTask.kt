/*
 * Requests a coin promotion and shows it only while the showcase wall is visible. The chain
 * advances either from the promotion dialog's close callback or at once.
 */
package app.task.dialog

import android.content.Context
import app.live.recharge.PromotionDialog
import app.live.recharge.RechargeGoodsManager
import app.promotion.PromotionState
import com.pelrito.meet.biz.live.CoinsGoods
import wall.ShowcaseWallFragment

class CoinsPromotionTask(val context: Context) :
    app.task.dialog.DialogTask("CoinsPromotionTask") {

    override fun execute(callback: TaskCallback) {
        RechargeGoodsManager.requestPromotion({ goods: CoinsGoods? ->
            goods?.run {
                // Comparing with true treats a null subject value as hidden; a hidden wall stores
                // the goods in lastGoods instead of showing them.
                if (ShowcaseWallFragment.visibleSubject.value == true) {
                    PromotionDialog(context, this){
                        callback.next()
                    }.showFor("auto_home")
                    PromotionState.shown = true
                    // Returning here stops callback.next below from running, because the dialog's
                    // lambda calls it later.
                    return@requestPromotion
                }else{
                    app.common.LogBuffer.Companion.getInstance().logDebug("log2", "skip CoinsPromotionTask：1v1 wall is invisible")
                    RechargeGoodsManager.lastGoods = this
                }
            }
            callback.next()
        }, true)
    }
}
