/*
 * layout.presenter is read at each click, so it reaches whichever presenter the layout holds then.
 */
package app.videochat

import android.view.View

/** The gift panel's "get coins" button: opens the recharge offer of the call. */
class GetCoinsClickListener(private val layout: VideoChatLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        layout.presenter.showRechargePopup()
    }
}
