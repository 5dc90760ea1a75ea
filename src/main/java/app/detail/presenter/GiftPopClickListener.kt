/*
 * A single click listener whose kt value picks the target type and the action. Kt 0 runs a
 * DetailPresenter view's hideLoading, which starts a call or shows the offline tip. Kt 1 shows the
 * gift from a conversation's gift popup; kt 2 opens the recharge from a gift panel; kt 3 links a
 * rich-rank user to the adapter's host. Any other value opens the invitation share dialog.
 */
package app.detail.presenter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorsavio.meet.R
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.rank.rich.RichRankView
import com.pelrito.meet.dialogs.share.ShareTipView
import app.adapter.RankPagerAdapter
import app.chat3.ConversationController
import app.chat3.giftPopup
import app.chat3.giftView
import app.chat3.popupLayout
import app.gift.GiftPanelDialog
import app.common.LogBuffer
import app.invite.InvitationShareDialog

// kt selects which click handler runs for the given target
class GiftPopClickListener(private val target: Any, private val kt: Int): View.OnClickListener
{
    override fun onClick(view: View?){
        when (kt) {
            0 -> {
                val pre = target as DetailPresenter
                pre.detailView?.hideLoading()
            }
            1 -> {
                val ctc = target as ConversationController
                LogBuffer.SingletonHolder.instance.log("log2", "\u70b9\u51fb\u4e86\u67d0\u4e2a\u793c\u7269")
                // The gift is read from the view tag stored under R.id.gift. The popup is hidden
                // and the gift shown only when that tag is a GiftSend and a popupHolder exists.
                val tag = ctc.binding.giftPopup.giftView.getTag(R.id.gift)
                if (tag is GiftSend && ctc.popupHolder != null) {
                    ctc.binding.giftPopup.popupLayout.visibility = View.GONE
                    ctc.popupHolder?.showGiftSend(tag)
                }
            }
            2 -> {
                val gpd = target as GiftPanelDialog
                gpd.clickRecharge("click_gift_pop", true)
            }
            3 -> {
                val adapter = target as RankPagerAdapter
                // The clicked view itself must be a RichRankView with a user; when the adapter has
                // no host, the click does nothing.
                if (view is RichRankView && view.user != null) {
                    val host = adapter.host
                    if (host != null) {
                        host.onLinkUserUpdated(
                                view.user!!.userId,
                                1,
                                LiveRoomMsgLinkDataUser(view.user!!))
                    }
                }
            }
            else -> {
                val stt = target as ShareTipView
                // The tip view's context must be a FragmentActivity, or this cast throws.
                InvitationShareDialog().show((stt.context as FragmentActivity).supportFragmentManager)
            }
        }

    }
}
