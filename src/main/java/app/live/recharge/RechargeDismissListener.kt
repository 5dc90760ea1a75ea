/*
 * On dismissal of the recharge dialog, stops it observing goods updates, resets every goods view,
 * and logs a close event chosen by isDiamond plus how long it was shown.
 */
package app.live.recharge

import android.content.DialogInterface
import com.pelrito.meet.biz.live.logger.DurationEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.ScenesEventLog

class RechargeDismissListener(
    private val owner: RechargeDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        RechargeGoodsManager.coinsGoodsLive.removeObserver(owner.goodsObserver)

        for (goodsView in owner.goodsViews) {
            goodsView.reset()
        }

        val event: LiveLogEvent
        if (owner.isDiamond) {
            event = LiveLogEvent.RechargeDiamondClose
        } else {
            event = LiveLogEvent.RechargeCoinClose
        }
        val e = owner.scene
        LiveLogServer.instance.report(event, ScenesEventLog(e))

        val now = System.currentTimeMillis()
        // Time shown in milliseconds, e.g. showTime 1,000 and dismissal at 6,500 give 5,500.
        val duration = now - owner.showTime
        val e2 = owner.scene
        LiveLogServer.instance.report(LiveLogEvent.RechargeDialogDuration, DurationEventLog(e2, null, duration))
    }
}
