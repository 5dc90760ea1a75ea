/*
 * Routes a click to one of seven actions, picked by the integer type. The stored target is cast to
 * the class that type expects, and the action then runs on it. The actions are: finish an
 * activity, show a video chat's end dialog, open an invite-code dialog, confirm and close an exit
 * dialog, follow a message's sender, pick gift batch 3, or select a gift tab. Each instance serves
 * one target. If the type and target don't match, the click throws ClassCastException at the cast.
 */
package com.brirotec.android.webview

import android.view.View
import android.webkit.ValueCallback
import app.account.util.EventStreams
import app.friend.FriendCache
import app.live.askgift.LinkUserMessageHolder
import app.changeroom.GiftSendManager
import com.pelrito.meet.base.AppBarActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import invite.InviteCodeDialog
import app.gift.GiftTabAdapter
import app.dorridex.ExitConfirmDialog
import usercenter.UserCenterLayout
import usercenter.UserInfoFetchFunction
import util.StringUtils
import app.videochat.VideoChatLayout

class MultiClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            1 -> {    // AppBarActivity
                target as AppBarActivity
                target.finish()
            }
            2 -> {    // VideoChatLayout
                target as VideoChatLayout
                target.presenter.showEndDialog()
            }
            3 -> {    // UserCenterLayout
                target as UserCenterLayout
                target.context.apply {
                    // The dialog gets the layout's context and a UserInfoFetchFunction built
                    // around the same layout.
                    InviteCodeDialog(

                        (target as UserCenterLayout).context,
                        UserInfoFetchFunction(target as UserCenterLayout)
                    ).show()

                }
            }
            4 -> {    // ExitConfirmDialog
                target as ExitConfirmDialog
                // The confirm callback runs first, while the dialog is still showing, and the
                // dialog is dismissed after it returns.
                target.onConfirm.invoke()
                target.dismiss()
            }
            5 -> {    // LinkUserMessageHolder
                target as LinkUserMessageHolder
                // The log event and the follow of the sender both happen only while the follow
                // button is enabled; a follow the server agrees to tells the room's follow stream.
                if (target.binding.followButton.isEnabled
                ) {
                    StringUtils.logEvent(
                        LiveLogServer.instance,
                        LiveLogEvent.PublicScreenFollow
                    )
                    target.message?.fromUserId?.let { userId ->
                        FriendCache.instance.queryFollowState(ValueCallback { if (it) EventStreams.followEvents.accept(userId) }, userId)
                    }
                }
            }
            6 -> {    // GiftSendManager
                target as GiftSendManager
                val giftItem = target.giftItem
                // The switch is logged with the gift item held at click time, before
                // selectBatch(3) changes the selection.
                target.logBatchSwitch(giftItem, 3)
                target.selectBatch(3)
            }
            else -> {    // GiftTabAdapter.TabViewHolder
                // Every type other than 1 to 6 lands here, so any other value must come with a
                // TabViewHolder target.
                target as GiftTabAdapter.TabViewHolder
                target.also { holder ->
                    val adapter = holder.adapter
                    // The view's tag holds the tab position, and a view with no tag makes the
                    // click do nothing. For example, tag 2 sets selectedPosition to 2, redraws
                    // every row so the old tab loses its highlight, and then calls
                    // onTabSelected(2).
                    val tag = view.tag as Int? ?: return
                    adapter.selectedPosition = tag
                    adapter.notifyDataSetChanged()
                    adapter.listener?.let { listener ->
                        val index = adapter.selectedPosition
                        listener.onTabSelected(index)
                    }
                }
            }
        }
    }
}
