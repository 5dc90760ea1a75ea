/*
 * Routes several unrelated clicks through one listener class. The integer given at construction
 * picks a branch, and that branch casts target and data to the types it needs, throwing
 * ClassCastException on a mismatch. Branch 0 handles the podium follow button, branch 1 forwards
 * an anchor action, and every other value cancels an upgrade dialog.
 */
package live.rank

import android.app.Dialog
import android.view.View
import app.account.AccountManager
import app.valneza.AnchorListAdapter
import app.upgrade.ApkUpgrader
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular

// Shared click listener; [function] selects which handler runs on [target] and [data].
class ClickRouter(
    val function: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (function) {
            0 -> {
                val holder = target as LeaderboardAdapter.TopRankHolder
                val itemView = data as View
                // The subscribe event is logged only before following. The button's default
                // listener runs either way and receives the row view from data, not the clicked
                // view.
                if (!holder.followButton.isFollowed) {
                    val accountInfo = AccountManager.accountInfo
                    // A missing account or missing user info logs an empty user id.
                    val log = CallEventLog(
                        if (accountInfo != null && accountInfo.userInfo != null) AccountManager.getUserId() else "",
                        holder.followButton.userId
                    )
                    LiveLogServer.instance.report(LiveLogEvent.LiveRankPopClickSubscribe, log)
                }
                holder.followButton.defaultClickListener.onClick(itemView)
            }
            1 -> {
                val holder = target as AnchorListAdapter.AnchorViewHolder
                val anchor = data as AnchorPopular
                val listener = holder.actionListener
                if (listener != null) {
                    // Null ids are sent as empty strings, and with no action listener the click
                    // does nothing.
                    listener.onActionRequested(anchor.userId ?: "", anchor.nickname ?: "")
                }
            }
            else -> {
                val upgrader = target as ApkUpgrader
                val dialog = data as Dialog
                ApkUpgrader.reportUpgradeEvent("click_notqg_cancel", upgrader.version, upgrader.downloadUrl)
                dialog.dismiss()
            }
        }
    }
}
