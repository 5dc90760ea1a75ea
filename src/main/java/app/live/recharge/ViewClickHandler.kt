/*
 * Handles clicks for several screens from one listener: viewId selects the branch, and that branch
 * casts target to its expected type. Values 0 to 5 have their own branches, and any other value is
 * treated as a PraiseDialog click. Some branches also open screens or report log events while
 * handling the click.
 */
package app.live.recharge

import android.content.Intent
import android.view.View
import app.call.state.WelroRoController
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.biz.live.logger.ScenesEventLog
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import app.gift.CallGiftAskDialog
import app.liveroom.LiveChatPresenter
import app.account2.AccountView
import app.dialog.PraiseDialog
import live.rank.LiveRankView
import app.download.RankingConfig
import app.gift.call.DorriDexTopBarPanel

class ViewClickHandler(@JvmField val target: Any?, @JvmField val viewId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> {
                val b = target as GiftDecoratorDialog
                // The room is opened only when the user is not already in one and the dialog holds
                // a room item.
                if (!WelroRoController.inLiveRoom) {
                    val liveRoomItem = b.roomItem
                    if (liveRoomItem != null) {
                        LiveRoomOpenLogHelper.openLiveRoom(liveRoomItem, "pay_success_pop")
                    }
                }
                // The position tag is read after the open call, so it reflects inLiveRoom at that
                // moment.
                val position = if (WelroRoController.inLiveRoom) {
                    "in_room"
                } else {
                    "out_room"
                }
                LiveLogServer.instance.report(
                    LiveLogEvent.RechargeGiftDialogWatch,
                    ScenesEventLog(position)
                )
                // confirmed is already true by the time dismiss runs.
                b.confirmed = true
                b.dismiss()
            }
            1 -> {
                val b = target as AccountView
                b.accountView.showDeleteConfirm()
            }
            2 -> {
                val b = target as DorriDexTopBarPanel
                b.hangupAction.invoke()
            }
            3 -> {
                val b = target as LiveChatPresenter
                // Nothing happens when no listener is attached.
                b.listener?.onNetworkError()
            }
            4 -> {
                val b = target as CallGiftAskDialog
                b.dismiss()
            }
            5 -> {
                val b = target as LiveRankView
                val rankingUrl = RankingConfig.getRankingUrl()
                // With no ranking URL the click does nothing and no event is reported.
                if (rankingUrl != null) {
                    val intent = Intent(b.activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", rankingUrl)
                    b.activity.startActivity(intent)
                    LiveLogServer.instance.report(LiveLogEvent.RankingNormalEntrance)
                }
            }
            else -> {
                val b = target as PraiseDialog
                // The callback is confirmed before the dialog is dismissed.
                b.callback.onConfirm()
                b.dismiss()
            }
        }
    }
}
