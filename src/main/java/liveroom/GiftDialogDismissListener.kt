package liveroom

import android.content.DialogInterface
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.common.LogBuffer

/**
 * A [DialogInterface.OnDismissListener] bound to one [GameRoomFragment] for the gift-panel
 * dialog; resets the fragment's layout and reports the popup close.
 */
class GiftDialogDismissListener(val owner: GameRoomFragment) : DialogInterface.OnDismissListener {

    /**
     * Undoes the layout change made on show by passing false, and logs the gift popup close event
     * with empty event data.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        LogBuffer.logW("showGiftDialog", "setOnDismissListener......")
        // Must mirror GiftDialogShowListener, which passes true; leaving this out keeps the
        // shifted top margin after the dialog closes.
        owner.adjustTopMargin(false)
        LiveLogServer.instance.logEvent(LiveLogEvent.LiveGiftPopClose, BaseEventData())
    }
}
