/*
 * Runs when the gift dialog closes. It restores the chat pad's lower barrage margin and logs how
 * long the dialog was open, then logs a close event. It then passes the room, channel and
 * broadcaster ids, along with the dialog's selected gift and non-null tab counts, to the lazily
 * built sceneLazy object's show().
 */
package app.gift.call

import android.content.DialogInterface
import app.common.LogBuffer
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveGiftPopDurationLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

internal class GiftDialogDismissListener(
    private val panel: GiftWidget,
    private val liveRoomItem: SearchLiveRoomItem?,
) : DialogInterface.OnDismissListener {

    private val source = "click_gift_icon"

    override fun onDismiss(dialogInterface: DialogInterface?) {
        val mLiveRoomItem = liveRoomItem
        val mSource = source
        LogBuffer.w("showGiftDialog", "setOnDismissListener......")

        panel.chatPadWidget.updateChatPadTopMargin(false)
        // With no recorded show time, no duration is logged; e.g. shown at 1000 ms and dismissed
        // at 4500 ms logs 3500 ms.
        panel.dialogShowTime?.toLong()?.let { showTime ->
            val periodMs = System.currentTimeMillis() - showTime
            if (mSource != null) {
                LiveLogServer.logEvent(
                    LiveLogEvent.LiveGiftPopDuration, LiveGiftPopDurationLog(
                        mSource, periodMs
                    )
                )
            }
        }
        LiveLogServer.logEvent(
            LiveLogEvent.LiveGiftPopClose, BaseEventData()
        )

        val giftSendManager = panel.sceneLazy.value

        val dialog = panel.giftDialog
        // The ids are assigned before show() runs; a null room item leaves lastRoomId and lastTag
        // null.
        giftSendManager.apply {
            lastRoomId = mLiveRoomItem?.channelId
            lastUserId = panel.callViewModel.channelName
            lastTag = mLiveRoomItem?.broadcasterInfo?.userId
        }
        giftSendManager.show(
            panel.activity,
            dialog?.selectedGift,
            dialog?.tabsPopup?.counts?.filterNotNull(),
        )
    }
}
