/*
 * Handles clicks by the type fixed at construction: 0 opens a friend through the list presenter, 1
 * shows the charming rank for the current DorriDex room, 2 goes back from DecoratorActivity, 3
 * passes the broadcaster to the room listener, 4 sends a gift request, and any other type
 * dismisses a PraiseDialog. target is cast to the class each type expects.
 */
package app.friends

import android.view.View
import app.dialog.PraiseDialog
import app.decorator3.CharmingRankDialog
import app.gift.CallGiftAskDialog
import app.gift.call.DorriDexPanel
import app.dorridex.DorriDexManager
import app.liveroom.LiveRoomPresenter
import com.pelrito.meet.biz.im.friends.Friend
import com.pelrito.meet.biz.im.friends.FriendListAdapter
import com.pelrito.meet.biz.im.friends.FriendsViewController
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class LiveClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = target as FriendListAdapter.FriendViewHolder
                val tag = v.tag
                // Untagged views are ignored; the tag must be an Int position or the cast throws.
                if (tag != null) {
                    // The view tag holds the adapter position of the clicked friend
                    val position = tag as Int
                    val adapter = holder.adapter
                    val listener = adapter.actionListener
                    if (listener != null) {
                        val friend = adapter.getItem(position) as Friend
                        (listener as FriendsViewController).presenter.onFriendClick(friend)
                    }
                }
            }
            1 -> {
                val panel = target as DorriDexPanel
                val room = DorriDexManager.currentItem
                // Both the current item and its broadcaster info must be present, otherwise the
                // click is neither logged nor answered.
                if (room != null) {
                    val broadcasterInfo = room.broadcasterInfo
                    if (broadcasterInfo != null) {
                        LiveLogServer.report(LiveLogEvent.LiveCharmingClick, BaseEventData())
                        CharmingRankDialog(panel.activity, broadcasterInfo).show()
                    }
                }
            }
            2 -> (target as DecoratorActivity).onBackPressed()
            3 -> {
                val presenter = target as LiveRoomPresenter
                // Here the click is logged before the null check, so it is reported even when
                // there is no broadcaster info.
                LiveLogServer.report(LiveLogEvent.LiveClickAnchorAvatar, BaseEventData())
                val broadcasterInfo = presenter.roomInfo.broadcasterInfo
                if (broadcasterInfo != null) {
                    val user = LiveRoomMsgLinkDataUser(broadcasterInfo)
                    val callbacks = presenter.listener
                    if (callbacks != null) {
                        // The broadcaster is sent as a link-user update under its own user id with
                        // the value 3.
                        callbacks.onLinkUserUpdated(user.userId, 3, user)
                    }
                }
            }
            4 -> {
                val dialog = target as CallGiftAskDialog
                // onSend is invoked before the dialog is dismissed.
                dialog.onSend.invoke()
                dialog.dismiss()
            }
            else -> (target as PraiseDialog).dismiss()
        }
    }
}
