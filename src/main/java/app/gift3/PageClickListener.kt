/*
 * Handles secondary clicks with the same scheme as GiftClickListener: the type picks a branch, and
 * that branch casts the target. The branches open a user card, navigate to the about route, close
 * the profile edit screen, run a call card's secondary action, or log two gift events and open the
 * gift dialog.
 */
package app.gift3

import android.text.TextUtils
import android.view.View
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveGiftPopLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import dialog.UserCardDialog
import app.gift.call.GiftInputWidget
import app.video.CallCardView
import router.Router

/**
 * A type paired with the wrong target class throws ClassCastException when clicked.
 */
class PageClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                var target = target as ConversationGiftDialog
                var defaultInt = 0
                // The user card is shown only when targetId is non-empty.
                if (!TextUtils.isEmpty(target.targetId)) {
                    UserCardDialog(
                        target.requireContext(),
                        target.targetId,
                        target.sourceType,
                        true
                    ).show()
                }
            }
            1 -> {
                Router.getInstance()
                Router.build("/user/about").navigation()
            }
            2 -> {
                var target = target as ProfileEditView
                val activity = target.activity
                // The activity is finished only while it is still alive.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }
            3 -> {
                var target = target as CallCardView
                target.presenter!!.performSecondaryAction()
            }
            else -> {
                var target = target as GiftInputWidget
                var baseEventData = BaseEventData()
                // Both the click and the pop events are logged before the gift dialog opens.
                LiveLogServer.instance.log(
                    LiveLogEvent.LiveClickGift,
                    baseEventData
                )
                LiveLogServer.instance.log(
                    LiveLogEvent.LiveGiftPop,
                    LiveGiftPopLog("click_gift_icon")
                )
                target.giftWidget.showGiftDialog()
            }
        }
    }
}
