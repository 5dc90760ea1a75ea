/*
 * Handles callbacks for several hosts with one class. In accept, branch 0 writes a formatted
 * number into the exchange dialog's subtitle, and any other branch feeds a chat message package
 * into a lucky-result controller's list. In run, it closes an activity's current dialog. The
 * branch set at construction picks the accept path. The target is cast without checks, so a wrong
 * pairing fails with a ClassCastException only when the callback fires.
 */
package app.live.recharge

import app.common.DisplayUtils
import app.live.askgift.LuckyResultController
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.pelrito.meet.biz.live.BaseLiveDorriDexMessageExtra
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import io.reactivex.functions.Action
import functions.ValueConsumer

/**
 * target is cast per branch: accept branch 0 wants a MoneyExchangeDialog with a Long, any other
 * branch a LuckyResultController with a LiveRoomChatMessagePkg; run wants a DorriDexActivity.
 */
class EventCallback(val target: Any, val branch: Int):
    ValueConsumer, PhotoUploadView.PhotoUploadListener, Action {
    override fun accept(t: Any?) {
        when (branch) {
            0 -> {
                val this_ = target as MoneyExchangeDialog
                val t_ = t as Long
                val bindingContainer = this_.binding
                val binding = bindingContainer
                val view = binding.subtitleText
                view.text = DisplayUtils.formatNumber(t_)
            }
            else -> {
                val this_ = target as LuckyResultController
                val t_ = t as LiveRoomChatMessagePkg

                val messages = mutableListOf<LiveRoomChatMessage<*>>()
                // A null message list counts as empty, so nothing is added, but the scroll and
                // link-user steps still run.
                val message = t_.message ?: emptyList()

                // With no room id every message passes. Otherwise only messages whose content is a
                // DorriDex extra with a matching call channel name are kept, so plain messages and
                // other extras are dropped.
                if (this_.roomId.isNullOrEmpty()) {
                    messages.addAll(message)
                } else {
                    val filteredMessages = message.filter { message ->
                        val extra = message.contentObj
                        extra is BaseLiveDorriDexMessageExtra && extra.callChannelName == this_.roomId
                    }
                    messages.addAll(filteredMessages)
                }

                if (t_.isShowBottom) this_.adapter.showMessagesAtBottom(messages) else this_.adapter.showMessages(messages)

                val layer = this_.chatPadLayer
                if (layer != null) {
                    val adapter = this_.adapter
                    // Index of the last row after the new messages were added, or -1 if the
                    // adapter is empty.
                    val position = adapter.itemCount - 1
                    val duration = System.currentTimeMillis() - layer.lastScrollTime
                    // Auto-scroll runs only when the last scroll was more than 3000 ms ago. For
                    // example, a scroll 1000 ms ago leaves the view where it is, while one 3500 ms
                    // ago jumps to the newest message.
                    if (duration > 3000L) {
                        layer.binding?.recyclerView?.scrollToPosition(position)
                    }
                }

                t_.linkUserData?.let { uid -> this_.adapter.addLinkUsers(uid) }
            }
        }
    }

    override fun run() {
        val this_ = target as DorriDexActivity
        this_.currentDialog?.dismiss()
        // Clearing the field after dismissing makes a repeated run a no-op.
        this_.currentDialog = null
    }
}
