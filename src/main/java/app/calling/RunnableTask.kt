/*
 * Runs one deferred action picked by kind, after casting the target to the type that kind expects.
 * The actions are: ending the outgoing call locally, flagging a network error and closing a
 * try-another dialog, offering a currency picker during an upload, posting a security announcement
 * into live room chat, or posting a charge message for the broadcaster. If the target does not
 * match kind, the cast throws ClassCastException.
 */
package app.calling

import app.common.AppContextHolder
import app.download.LiveChatMessageFactory
import app.evaluation.RecommendCallback
import app.evaluation.TryAnotherDialog
import app.live.LiveRoomEvents
import app.live.room.LiveRoomViewModel
import clicklisteners.RankClickListener
import clicklisteners.VideoSelectListener
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadCallback
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import androidx.core.content.ContextCompat
import picker.PickerConfig
import pickerview.ListDialog
import strings.StringResources
import java.util.Arrays

// Runnable shared by several screens; kind selects which action runs on the target.
class RunnableTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // CallingPresenter posts this as its channel-creation timeout; the hungUp flag in
            // hangupLocal makes a run after an earlier hangup do nothing.
            0 -> {
                (target as CallingPresenter).hangupLocal()
            }
            1 -> {
                (target as RecommendCallback).presenter.let {
                    // netError is set before the dialog is dismissed, so the presenter already
                    // carries the flag when the dismissal happens.
                    it.netError = true
                    (it.view as TryAnotherDialog).dismiss()
                }
            }
            2 -> {
                (target as VideoUploadCallback).videoView.let { view ->
                    if (view.uploading) {
                        // The picker is built only while an upload is running and pendingFiles is
                        // non-null. Every item must be a CoinsInfo, and the coinsStr values are
                        // listed in file order, so a picked row's index lines up with the same
                        // entry in files.
                        view.pendingFiles?.let { files ->
                            val currency = ArrayList<String?>()
                            for (item in files) currency += (item as app.live.callbacks.CoinsInfo).coinsStr
                            val context = view.selfView.context
                            // The select and cancel listeners get the same files list the rows
                            // were built from.
                            val selectListener = VideoSelectListener(view, files)
                            val config = PickerConfig(1)
                            config.context = context
                            config.selectListener = selectListener
                            config.cancelListener = RankClickListener(0, view, files)
                            config.firstCyclic = false
                            config.secondCyclic = false
                            config.alphaGradient = true
                            // Seven visible rows with cyclic scrolling off on both wheels.
                            config.visibleItemCount = 7
                            config.lineSpacingMultiplier = 2.0f
                            config.confirmText = StringResources.getString("confirm")
                            config.confirmTextColor = ContextCompat.getColor(AppContextHolder.context, R.color.color_primary)
                            config.cancelText = StringResources.getString("cancel")
                            config.cancelTextColor = ContextCompat.getColor(AppContextHolder.context, R.color.color_xuzFjY)
                            config.titleTextColor = ContextCompat.getColor(AppContextHolder.context, R.color.color_U6czjT)
                            val dialog = ListDialog<String?>(config)
                            dialog.setItems(currency)
                            dialog.show()
                        }
                    }
                }
            }
            3 -> {
                with(target as LiveRoomActivity) {
                    val message = LiveRoomChatMessage<Any>()
                    message.content = StringResources.getString("message_robot_security_announcement")
                    message.messageType = 101
                    // channelId is null when the activity has no roomInfo yet; the message is
                    // still published.
                    message.channelId = roomInfo?.channelId
                    // The message is published as a package holding a one-element list.
                    LiveRoomEvents.chatMessageEvent.accept(LiveRoomChatMessagePkg().apply {
                        this.message = Arrays.asList(message)
                    })
                }
            }
            else -> {
                with(target as LiveRoomViewModel) {
                    // Nothing is posted while there is no broadcaster; otherwise the charge
                    // message uses the broadcaster's unitPrice and the room's channelId.
                    if (broadcaster != null) LiveRoomEvents.chatMessageEvent.accept(
                        LiveChatMessageFactory.createChargeMessage(broadcaster!!.unitPrice, roomInfo.channelId))
                }
            }
        }
    }
}
