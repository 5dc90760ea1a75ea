/*
 * Shares one click listener among three views chosen by kind. Kind 0 opens the settings route, and
 * kind 1 runs a clickable item's action on its item. Any other kind reports a subscribe click when
 * the button is not yet followed, then runs the button's default click.
 */
package usercenter

import app.account.AccountManager
import android.view.KeyEvent
import android.view.View
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.widget.FollowButton2
import router.Router
import widget.ClickableItemView

class ClickHandler(val target: KeyEvent.Callback, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // opens the settings page
                target as UserCenterLayout
                // Throws if the layout's presenter is null, which stops the navigation below.
                target.presenter!!
                Router.getInstance()
                Router.build("/user/setting").navigation()
            }
            1 -> {
                target as ClickableItemView
                target.clickAction.invoke(target.item)
            }
            else -> {
                target as FollowButton2
                if (!target.isFollowed) {
                    val accountInfo = AccountManager.accountInfo
                    // The caller id is empty when no account or user info is loaded.
                    LiveLogServer.instance.report(LiveLogEvent.LiveRankPopClickSubscribe, CallEventLog(
                            if (accountInfo != null && accountInfo.userInfo != null) AccountManager.getUserId() else "",
                            target.userId))
                }
                target.defaultClickListener.onClick(view)
            }
        }
    }

}
