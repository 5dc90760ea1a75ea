/*
 * Handles clicks by the type fixed at construction: 0 opens a friend's avatar through the list
 * presenter, 1 initialises the message list, 2 plays the selected decorator, 4 logs a rank click
 * and opens RankActivity, and 3 or any other type dismisses a dialog. target is cast to the class
 * each type expects, so a mismatch throws.
 */
package app.friends

import android.content.Context
import android.content.Intent
import android.view.View
import app.account.AccountManager
import app.dialog.PraiseDialog
import app.image.setVisibleOrGone
import input.MessageListHost
import app.recommend.RecommendBroadcasterDialog
import wall.ShowcaseWallFragment
import com.pelrito.meet.biz.im.friends.Friend
import com.pelrito.meet.biz.im.friends.FriendListAdapter
import com.pelrito.meet.biz.im.friends.FriendsViewController
import com.pelrito.meet.biz.liv.rank.mvp.RankActivity
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.RankTypeEventLog

class GroupPlayClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = target as FriendListAdapter.FriendViewHolder
                val tag = v.tag
                // Views without a tag are ignored; a tag that is not an Int throws on the cast.
                if (tag != null) {
                    // The view tag holds the adapter position of the clicked friend
                    val position = tag as Int
                    val adapter = holder.adapter
                    val listener = adapter.actionListener
                    // A set action listener is cast to FriendsViewController, so it must be one.
                    if (listener != null) {
                        val friend = adapter.getItem(position) as Friend
                        (listener as FriendsViewController).presenter.onAvatarClick(friend)
                    }
                }
            }
            1 -> (target as MessageListHost).owner.initMessageList()
            2 -> {
                val activity = target as DecoratorActivity
                // Decorator types 1 and 2 are not played here
                val item = (activity.decoratorAdapter.getItem(activity.decoratorAdapter.selectedPosition) as DecoratorItem?)
                    ?.takeUnless { it.decoratorType == 1 || it.decoratorType == 2 }
                // A null item at the selected position also ends the click without playing
                // anything.
                if (item != null) {
                    val userInfo = AccountManager.accountInfo?.userInfo
                    // Without account user info, the player view stays as it was and nothing
                    // plays.
                    if (userInfo != null) {
                        activity.groupSvgaPlay.setVisibleOrGone(true)
                        activity.manager.play(item, LiveRoomMsgLinkDataUser(userInfo))
                    }
                }
            }
            3 -> (target as RecommendBroadcasterDialog).dismiss()
            4 -> {
                val fragment = target as ShowcaseWallFragment
                LiveLogServer.report(LiveLogEvent.LiveWallClickRank, RankTypeEventLog("1V1_rank"))
                // The !! throws if parentFragmentRef is unset, and requireActivity throws if the
                // host fragment has no activity.
                val hostFragment = fragment.parentFragmentRef!!
                val context: Context = hostFragment.requireActivity()
                context.startActivity(Intent(context, RankActivity::class.java))
            }
            else -> (target as PraiseDialog).dismiss()
        }
    }
}
