/*
 * Refreshes countdown rows on each tick of a Long LiveData. It walks every adapter position and
 * skips any entry that is not an enabled CountdownRegistry.CountdownItem. For an expired item it
 * reports through the owner's callback; otherwise it pushes the newly formatted remaining time to
 * that row.
 */
package app.live.recharge

import androidx.lifecycle.Observer
import app.common.DisplayUtils

class CountdownObserver2(val owner: RechargeSvipGoodsView) : Observer<Long> {
    override fun onChanged(value: Long) {
        val adapter = RechargeSvipGoodsView.adapterOf(owner)
        for (position in 0 until adapter.getItemCount()) {
            val item = adapter.getItem(position) ?: continue
            val countdown = item as? CountdownRegistry.CountdownItem ?: continue
            if (countdown.isCountdownEnable) {
                val lessTime = countdown.getLessTime()

                if (lessTime <= 0) {
                    val callback = owner.callback

                    callback?.onItemToggled(owner, false)
                    continue
                }

                adapter.notifyItemChanged(position, DisplayUtils.formatCountdown(lessTime))
            }
        }
    }
}
