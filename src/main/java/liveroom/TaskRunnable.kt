/*
 * Runs one of three deferred jobs chosen by kind, casting target to the type that job needs, so a
 * mismatched target throws ClassCastException. Kind 0 posts a security-announcement message into
 * the room chat. Kind 1 flushes a gift panel's queued gifts. Every other kind reports a player's
 * first rendered video frame.
 */
package liveroom

import app.analytics.EventType
import app.common.LogBuffer
import app.gift.GiftPanelDialog
import app.gift.SendGiftCallback
import app.livestream.LiveStreamPlayer
import app.live.LiveApi
import app.live.LiveRoomEvents
import strings.StringResources
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.MetuLiveCallEventLog
import collectionutils.ArrayUtils

/**
 * A [Runnable] whose work is selected by [kind]: 0 posts the security announcement chat
 * message for a [GameRoomFragment], 1 flushes the pending gifts of a [GiftPanelDialog],
 * anything else reports the first rendered video frame of a [LiveStreamPlayer].
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            KIND_DEFAULT_STATUS -> {
                val owner = target as GameRoomFragment
                val pkg = LiveRoomChatMessagePkg()
                val chatMessage = LiveRoomChatMessage<Any>()
                chatMessage.content = StringResources.getString("message_robot_security_announcement")
                chatMessage.messageType = 101
                chatMessage.channelId = owner.roomItem?.channelId
                // chatMessageEvent accepts packages, so the single message is wrapped as the only
                // entry of one.
                pkg.message = ArrayUtils.asList(arrayOf(chatMessage))
                LiveRoomEvents.chatMessageEvent.accept(pkg)
            }
            KIND_DEFAULT_STATE -> {
                val dialog = target as GiftPanelDialog
                // pendingCheck is reset before the flush; queued gifts go out as one batch only
                // when the list is non-empty, and the list is emptied either way.
                dialog.pendingCheck = false
                LogBuffer.logW("GiftPanelPopupDialog2", "postBatchSendGif=" + dialog.pendingGifts)
                if (!dialog.pendingGifts.isEmpty()) {
                    LiveApi.submitBatch(dialog.pendingGifts, SendGiftCallback())
                }
                dialog.pendingGifts.clear()
                val comboRequest = dialog.comboRequest
                // An active combo carries over: its amount is folded into lastCount and it is
                // re-queued with amount 0, so lastCount 3 and amount 2 become lastCount 5 and
                // amount 0.
                if (comboRequest != null && comboRequest.comboState) {
                    comboRequest.lastCount = comboRequest.lastCount + comboRequest.amount
                    comboRequest.amount = 0L
                    dialog.pendingGifts.add(comboRequest)
                }
            }
            else -> {
                val player = target as LiveStreamPlayer
                LogServer.instance.logByType(
                    EventType.LiveCallEvent,
                    MetuLiveCallEventLog(
                        player.channelId,
                        "chatroom",
                        "agora_first_video_ff_time",
                        player.firstVideoFrameTime.toString()
                    )
                )
                // After the first-frame time is logged, the listener, if set, gets onStop, and the
                // room open is recorded with code 0 at the render stage.
                val listener = player.listener
                listener?.onStop()
                LiveRoomOpenLogHelper.logRoomOpen(0, "打开直播间成功", "render")
                LogBuffer.logI(
                    "UserLiveStreamPlayImpl",
                    "Stream First remote video ff: " + player.firstVideoFrameTime
                )
            }
        }
    }

    private companion object {
        /**
         * Only 0 and 1 are named; any other kind falls through to the first-frame report.
         */
        const val KIND_DEFAULT_STATUS = 0
        const val KIND_DEFAULT_STATE = 1
    }

}
