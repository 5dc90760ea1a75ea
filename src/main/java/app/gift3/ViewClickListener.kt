/*
 * Serves as a single click listener for many screens; onClick casts target to the type tied to
 * kind and runs that screen's action. The kind and target set at construction must match, or the
 * click throws. The clicked view is used only by the final branch, which forwards it to the follow
 * button's own listener. Branches range from dismissing dialogs and opening recharge screens to
 * showing the keyboard and logging a follow click.
 */
package app.gift3

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.account.AccountManager
import app.gift.call.GiftInputWidget
import app.live.dialog.DorriDexDialog
import app.oncall.OnCallViewImpl
import app.meltaren.RechargePopup
import app.video.CallCardView
import com.pelrito.meet.biz.level.LevelAcitivty
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.widget.FollowButton2
import router.Router
import usercenter.UserCenterLayout

// Shared click listener whose action is chosen by [kind].
public class ViewClickListener(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as ConversationGiftDialog).dismiss()
            }
            1 -> {
                val activity = target as LevelAcitivty
                // Every argument is a constant, so each click from the level screen opens the same
                // dialog configuration.
                RechargePopup.showRechargeDialog(
                    activity,
                    false,
                    "",
                    "",
                    false,
                    "old_1v1"
                )
            }
            2 -> {
                // the pick-up button takes the pick-up path (onCallTimeout), not the reject path
                (target as OnCallViewImpl).presenter.onCallTimeout()
            }
            3 -> {
                // The cast only checks the target's type; the navigation below does not use the
                // target.
                target as UserCenterLayout
                // recharge_type is sent as an Int extra with the value 0 on the /recharge/center
                // route.
                Router.getInstance().build("/recharge/center").withInt("recharge_type", 0).navigation()
            }
            4 -> {
                val cardView = target as CallCardView
                // presenter!! throws if the card has no presenter when it is clicked.
                cardView.presenter!!.showVideoList()
            }
            5 -> {
                val widget = target as GiftInputWidget
                val input = widget.etInput.value
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                val inputManager = widget.activity.getSystemService("input_method") as InputMethodManager
                // The field takes focus first, as the keyboard is shown only for the focused view.
                input.requestFocus()
                // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
                inputManager.showSoftInput(input, 0)
            }
            6 -> {
                (target as DorriDexDialog).dismiss()
            }
            else -> {
                val view2 = target as FollowButton2
                // Only a button that is not yet followed logs, so clicks on an already followed
                // user skip the report.
                if (!view2.isFollowed) {
                    val accountInfo = AccountManager.accountInfo
                    // The viewer id falls back to an empty string when there is no account or no
                    // user info; the second field is the button's user.
                    val log = CallEventLog(
                        if (accountInfo != null && accountInfo.userInfo != null) {
                            (AccountManager.accountInfo?.userInfo?.userId ?: "")
                        } else {
                            ""
                        },
                        view2.userId
                    )
                    LiveLogServer.instance.report(LiveLogEvent.LiveRankPopClickSubscribe, log)
                }
                // The default listener runs on every click, followed or not, after any report, so
                // the log is sent first.
                view2.defaultClickListener.onClick(view)
            }
        }
    }
}
