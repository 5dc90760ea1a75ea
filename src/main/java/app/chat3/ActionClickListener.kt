/*
 * Handles a click by casting target to the type its action code selects: 0 opens an
 * AnchorMoreDialog for a ConversationController, 1 shows loading through an EvaluationPresenter2's
 * presenter, 2 dismisses a GiftPanelDialog, and any other code treats target as a FollowButton. A
 * target of the wrong type fails with ClassCastException only when the click arrives.
 */
package app.chat3

import android.text.TextUtils
import android.view.View
import app.dialog.AnchorMoreDialog
import app.evaluation2.EvaluationPresenter2
import app.friend.FriendCache
import app.gift.GiftPanelDialog
import app.melritia.FollowResultCallback
import com.pelrito.meet.biz.live.widget.FollowButton
import usercenter.CallbackWrapper

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val c = target as ConversationController
                // The dialog is skipped when targetId is null or empty.
                if (!TextUtils.isEmpty(c.targetId)) {
                    AnchorMoreDialog(c.activity, c.targetId, c.text, true).show()
                }
            }
            1 -> {
                val p = target as EvaluationPresenter2
                p.presenter.showLoading()
            }
            2 -> {
                val d = target as GiftPanelDialog
                d.dismiss()
            }
            else -> {
                val b = target as FollowButton
                val userId = b.userId
                // Nothing happens without a user id; otherwise an isFollowed of false goes to
                // queryFollowState and true goes to followUser.
                if (userId != null) {
                    if (!b.isFollowed) {
                        b.channelId
                        FriendCache.getInstance().queryFollowState(CallbackWrapper(b, 2) as android.webkit.ValueCallback<Boolean>, userId)
                    } else {
                        FriendCache.getInstance().followUser(FollowResultCallback(b, 1), userId)
                    }
                }
            }
        }
    }
}
