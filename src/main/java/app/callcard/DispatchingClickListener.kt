/*
 * Routes a click to one of four actions chosen by kind. Each action casts target to the type it
 * needs, so a target of another type throws ClassCastException.
 */
package app.callcard

import android.view.View
import app.account.AccountManager
import app.liveroom.LiveChatPresenter
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.widget.AuditoriumWidget
import com.pelrito.meet.biz.live.widget.FollowButton2

class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 dismisses the dialog, which also runs its onFinished. Kind 1 reports a network
        // error to the presenter's listener if it has one. Kind 2 logs, then delegates. Any other
        // value treats target as an AuditoriumWidget.
        when (kind) {
            0 -> {
                target as CallCardManager.CallCardDialog
                target.dismiss()
            }
            1 -> {
                target as LiveChatPresenter
                val listener = target.listener
                listener?.onNetworkError()
            }
            2 -> {
                target as FollowButton2
                // The subscribe click is logged only when not yet followed. The button's default
                // listener runs in both cases.
                if (!target.isFollowed) {
                    val event = LiveLogEvent.LiveRankPopClickSubscribe
                    // The user id is empty when account info or its user info is null, or when
                    // getUserId returns null.
                    val data = CallEventLog(
                        if (AccountManager.accountInfo == null ||
                            AccountManager.accountInfo.userInfo == null
                        ) "" else (AccountManager.getUserId() ?: ""), target.userId
                    )
                    LiveLogServer.instance.logEvent(event, data)
                }
                target.defaultClickListener.onClick(view)
            }
            else -> {
                target as AuditoriumWidget
                val dataList = target.auditorList
                // At least three entries are needed, and the third one (index 2) is reported. For
                // example, a two-entry list does nothing.
                if (dataList != null && dataList.size >= 3) {
                    target.listener?.onAuditorClick(
                        dataList[2],
                        dataList[2].userId
                    )
                }
            }
        }
    }
}
