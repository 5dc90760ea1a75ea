/*
 * Observes LiveData changes for two screens, choosing the branch by the flag given at
 * construction. Flag 1 handles an integer result for a live-room call gift. Any other flag
 * refreshes the coins promotion on a HomeDiamondsPromotionView.
 */
package app.live.recharge

import com.pelrito.meet.biz.live.svgGift
import com.pelrito.meet.biz.live.svgaLiveCallGift
import android.view.KeyEvent
import androidx.lifecycle.Observer
import app.call.state.WelroRoController
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView
import app.image.setVisibleOrGone
import app.meltaren.RechargePopup

class LiveEventObserver(@JvmField val target: KeyEvent.Callback?, @JvmField val flag: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (flag) {
            1 -> {
                val b = target as LiveRoomActivity
                // Only an exact 0 takes the else branch; null and every non-zero value, including
                // -1, switch from the call-gift animation view to the gift view.
                val integer = value as Int?
                if (integer == null || integer != 0) {
                    if (integer != null && integer == -1) {
                        // -1 also opens the recharge dialog first.
                        RechargePopup.showDialog(b, false, "", "", "auto_not_enough_gift_call", true)
                    }
                    b.binding.svgaLiveCallGift.g()
                    b.binding.svgaLiveCallGift.d()
                    val view = b.binding.svgaLiveCallGift
                    view.setVisibleOrGone(false)
                    val view2 = b.binding.svgGift
                    view2.setVisibleOrGone(true)
                } else {
                    // On 0 the current room item is stored and the call state is set to 1 before
                    // the activity moves to state 9.
                    WelroRoController.pendingLiveRoomItem = b.roomItem
                    WelroRoController.callState = 1
                    b.updateState(9, false)
                }
            }
            else -> {
                val b = target as HomeDiamondsPromotionView
                HomeDiamondsPromotionView.refreshCoinsPromotion(b)
            }
        }
    }
}
