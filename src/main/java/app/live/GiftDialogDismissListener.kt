/*
 * Handles the gift dialog closing. It logs the close, clears the banner flag and reports how long
 * the dialog was open. It also reports a close event, then stores the room and broadcaster ids on
 * the activity's lifecycleHelper and calls its show with the selected gift and counts.
 */
package app.live

import android.content.DialogInterface
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveGiftPopDurationLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.common.LogBuffer

class GiftDialogDismissListener(
    private val activity: LiveRoomActivity,
    private val lastShowMillis: String?,
) : DialogInterface.OnDismissListener
{
    override fun onDismiss(dialogInterface: DialogInterface?)
    {
        LogBuffer.InstanceHolder.instance.logWarning("showGiftDialog", "setOnDismissListener......")
        activity.setBannerView(false)
        activity.lastShowTime?.let {
            // Elapsed wall-clock milliseconds since lastShowTime, which is parsed from a string,
            // e.g. 1000 to 4500 gives 3500; a non-numeric value throws.
            val nanoTime = System.currentTimeMillis() - it.toLong()
            // The duration is reported only when both lastShowTime and lastShowMillis are
            // non-null, with lastShowMillis as the first field.
            lastShowMillis?.let {
                LiveLogServer.instance.report(LiveLogEvent.LiveGiftPopDuration, LiveGiftPopDurationLog(it, nanoTime))
            }
        }
        LiveLogServer.instance.report(LiveLogEvent.LiveGiftPopClose, BaseEventData())
        val giftSendManager = activity.lifecycleHelper
        val roomItem = activity.roomItem
        giftSendManager.lastRoomId = roomItem?.channelId
        // lastUserId is cleared while lastTag takes the broadcaster's id; with no roomItem, both
        // the room id and the tag become null.
        giftSendManager.lastUserId = null
        giftSendManager.lastTag = roomItem?.broadcasterInfo?.userId
        val inviteDialog = activity.inviteDialog
        val selectedGift = inviteDialog?.selectedGift
        val counts = inviteDialog?.tabsPopup?.counts
        // Null entries are dropped from counts; without an invite dialog or popup, both gift and
        // counts are null.
        giftSendManager.show(activity, selectedGift, counts?.filterNotNull())
    }
}
