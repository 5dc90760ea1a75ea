/*
 * Routes a click by its action code to one step on a target of the matching type. The steps are
 * finishing an activity, opening a video chat gift panel, copying the user id, dismissing an exit
 * dialog, or choosing batch 2 in a gift sender. A mismatched target fails with ClassCastException.
 */
package app.chat3

import android.view.View
import pager.PagerState
import app.changeroom.GiftSendManager
import app.dorridex.ExitConfirmDialog
import app.videochat.VideoChatLayout
import usercenter.UserCenterLayout

class MultiActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val c = target as ConversationController
                // Finishing is skipped when the activity is null, already finishing or destroyed.
                if (c.activity != null && !c.activity!!.isFinishing && !c.activity!!.isDestroyed) {
                    c.activity!!.finish()
                }
            }
            1 -> {
                val a = target as PagerState
                if (!a.activity.isFinishing && !a.activity.isDestroyed) {
                    a.activity.finish()
                }
            }
            2 -> {
                val l = target as VideoChatLayout
                l.presenter.showGiftPanel()
            }
            // Action 3 copies the user's id, as the settings page's Copy does.
            3 -> {
                // The cast only checks the target type; the copy does not use the target.
                target as UserCenterLayout
                app.notdisturb.CopyUserIdListener().onClick(v)
            }
            4 -> {
                val d = target as ExitConfirmDialog
                d.dismiss()
            }
            else -> {
                val g = target as GiftSendManager
                // The switch is logged with the current giftItem before selectBatch runs.
                g.logBatchSwitch(g.giftItem, 2)
                g.selectBatch(2)
            }
        }
    }
}
