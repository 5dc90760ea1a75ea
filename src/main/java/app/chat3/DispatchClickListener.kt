/*
 * Routes a click by the action code given at construction, casting target to the type that code
 * expects. 0 refreshes gifts through a ConversationController's popupHolder, 1 sets following and
 * opens a report dialog from a MelriTiaDialog, 2 toggles a GiftPanelDialog's tabs popup, and any
 * other code forwards a rank entry from a RankPagerAdapter. A target of the wrong type fails with
 * ClassCastException on click.
 */
package app.chat3

import android.view.Gravity
import android.view.View
import app.adapter.RankPagerAdapter
import app.dialog.ReportDialog
import app.gift.GiftPanelDialog
import app.live.LiveRoomCallbacks
import app.live.rank2.RankPageAdapter
import app.melritia.MelriTiaDialog
import app.melritia.ReportDialogCallback
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.rank.rich.RichRankView
import com.pelrito.meet.widget.DpUtils

// Unified click listener dispatching by target type
class DispatchClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val c = target as ConversationController
                c.popupHolder?.refreshGifts()
            }
            1 -> {
                val d = target as MelriTiaDialog
                // followingSubject receives true before the report dialog is built.
                d.followingSubject.accept(true)
                ReportDialog(d.context, ReportDialogCallback(d)).show()
            }
            2 -> {
                val d = target as GiftPanelDialog
                if (d.tabsPopup.isShowing) {
                    d.tabsPopup.dismiss()
                } else {
                    d.binding.ivArrow.setImageResource(R.drawable.lorsavio_live_gift_arrow_up)
                    val popup = d.tabsPopup
                    val anchor = d.binding.llCount
                    val loc = IntArray(2)
                    anchor.getLocationInWindow(loc)
                    // Centers the popup above llCount with an 8 dp gap. An anchor at x 100 that is
                    // 200 px wide, with a 120 px popup, gives x = 100 + 100 - 60 = 140; y is the
                    // anchor's top minus the popup height minus 8 dp.
                    val x = loc[0] + anchor.width / 2 - popup.width / 2
                    val y = loc[1] - popup.height - DpUtils.dpToPx(anchor.context, 8f)
                    popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
                }
            }
            else -> {
                val adapter: RankPagerAdapter = target as RankPagerAdapter
                // Only a RichRankView with a user, under an adapter whose host is set, is
                // forwarded; any other click does nothing.
                if (v is RichRankView) {
                    if (v.user != null) {
                        val host: LiveRoomCallbacks? = adapter.host
                        if (host != null) {
                            val user: LiveContributeRankData = v.user!!
                            val userId = user.userId
                            val user1: LiveContributeRankData = v.user!!
                            host.onLinkUserUpdated(userId, 1, LiveRoomMsgLinkDataUser(user1))
                        }
                    }
                }
            }
        }
    }
}
