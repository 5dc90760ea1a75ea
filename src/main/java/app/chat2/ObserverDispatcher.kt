/*
 * Routes LiveData changes by what: 0 updates a ReachDialogController's enabled flag, and any other
 * value refreshes a GameRoomFragment after a DiamondAccount change.
 */
package app.chat2

import androidx.lifecycle.Observer
import app.common.LogBuffer
import com.brirotec.android.BriroTec
import com.pelrito.meet.biz.live.DiamondAccount
import liveroom.GameRoomFragment
import reach.ReachDialogController

class ObserverDispatcher(private val target: Any, private val what: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        when (what) {
            0 -> {
                val that = target as ReachDialogController
                val enable = value as Boolean
                LogBuffer.instance.i("reach_im_list", "enable=$enable")
                // scheduleShow runs only when the flag actually changes, so a repeated value
                // schedules nothing.
                val neq = that.enabled != enable
                that.enabled = enable
                if (neq) that.scheduleShow(0L)
            }
            else -> {
                val that = target as GameRoomFragment
                val account = value as DiamondAccount
                BriroTec.mWebLayout?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
                that.statusDialog?.updateDiamonds(account.availableDiamond)
            }
        }
    }

}
