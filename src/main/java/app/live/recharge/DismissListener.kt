/*
 * Tears down a PromotionDialog when it closes: runs its dismiss callback, detaches the countdown
 * observer and stops the button pulse. It then logs a close event only when no purchase was made,
 * and a duration event on every dismiss.
 */
package app.live.recharge

import android.content.DialogInterface
import com.pelrito.meet.biz.live.logger.DurationEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.RechargeEventLog

class DismissListener(val dialog: PromotionDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        dialog.onDismissCallback?.invoke()
        // show() registers this observer with observeForever, so without this removal the LiveData
        // would keep the dialog referenced after it is gone.
        CountdownRegistry.lessTimeLiveData.removeObserver(dialog.countdown)
        dialog.pulseAnimator?.end()
        if (!dialog.purchased) {
            val isCoins = dialog.isCoins()
            LiveLogServer.report(
                if (isCoins) LiveLogEvent.RechargeCoinPromotionClose else LiveLogEvent.RechargeDiamondPromotionClose,
                RechargeEventLog(
                    dialog.scenes,
                    dialog.exchangeText()
                )
            )
        }

        LiveLogServer.report(
            LiveLogEvent.RechargeCoinPromotionDuration,
            DurationEventLog(
                dialog.scenes,
                dialog.exchangeText(),
                System.currentTimeMillis() - dialog.showTime
            )
        )
    }
}
