/*
 * Reacts to each diamond-account update in the live room by sending the recharge event to the web
 * layout and then refreshing the invite dialog's diamond count.
 */
package app.live

import androidx.lifecycle.Observer
import com.brirotec.android.BriroTec
import com.pelrito.meet.biz.live.DiamondAccount
import com.pelrito.meet.biz.live.LiveRoomActivity

class DiamondBalanceObserver(private val activity: LiveRoomActivity) : Observer<Any?>
{
    override fun onChanged(any: Any?)
    {
        // A null update passes this cast but throws at the !! below, after the web layout call has
        // already run.
        val diamondAccount = any as DiamondAccount?
        BriroTec.mWebLayout?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
        activity.inviteDialog?.updateDiamonds(diamondAccount!!.availableDiamond)
    }
}
