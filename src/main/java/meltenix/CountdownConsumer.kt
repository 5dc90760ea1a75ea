/*
 * On each tick, puts the milliseconds left until the promotion's expireTime on the helper's
 * promotion view, and has the helper refresh once that value turns negative.
 */
package meltenix

import com.pelrito.meet.biz.live.RechargePageData
import io.reactivex.functions.Consumer

class CountdownConsumer(private val data: RechargePageData, private val dialog: MelteNixHelper) : Consumer<Long> {
    override fun accept(value: Long?) {
        data.expireTime!!.let {
            val remains = (it - System.currentTimeMillis())
            dialog.promotionView.setCountdown(remains)
            // refresh once the promotion has expired
            if (remains < 0) dialog.refresh()
        }


    }
}
