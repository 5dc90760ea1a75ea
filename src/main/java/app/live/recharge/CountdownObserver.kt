/*
 * Observes ticks and, if item 0 of the owner's adapter is an enabled countdown item, refreshes
 * that row with its remaining time, ignoring the emitted value, or dismisses the group promotion
 * once the time is up.
 */
package app.live.recharge

import androidx.lifecycle.Observer
import app.common.DisplayUtils

class CountdownObserver(val owner: RechargeGoodsView) : Observer<Long> {
    override fun onChanged(t: Long?) {
        (owner.adapterOf().getItem(0) as? CountdownRegistry.CountdownItem)?.let { item ->
            if (item.isCountdownEnable) {
                val lessTime = item.lessTime
                if (lessTime > 0) {
                    // The formatted time goes as a payload, so the adapter can update only the
                    // countdown text of row 0.
                    owner.adapterOf().notifyItemChanged(0, DisplayUtils.formatCountdown(lessTime))
                } else {
                    owner.dismissGroupPromotion()
                }
            }
        }
    }
}
