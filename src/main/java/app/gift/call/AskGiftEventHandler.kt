/*
 * Records the ask in the view model, fills the card and makes it visible, then restarts the
 * panel's timeout runnable.
 */
package app.gift.call

import android.os.SystemClock
import app.common.DisplayUtils
import app.image.setVisibleOrGone
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg
import io.reactivex.functions.Consumer

/**
 * The broadcaster asks for a gift during the gift call (kind 1): the ask card of the top bar shows
 * the ask text and the gift, the ask is kept in the call's view model for the send button, and the
 * card's countdown starts (it closes by itself when the 30 s window ends).
 */
class AskGiftEventHandler(private val panel: DorriDexTopBarPanel, private val kind: Int) :
    Consumer<LiveOnAskGiftMessagePkg> {

    override fun accept(message: LiveOnAskGiftMessagePkg) {
        // An ask without content is ignored, and the previous ask stays in place.
        val content = message.contentObj ?: return
        val viewModel = panel.viewModel
        viewModel.askGiftMessage = message
        // The positive start time marks the card as shown, which makes DispatchRunnable's delayed
        // prompt skip it.
        viewModel.startTime = SystemClock.elapsedRealtime()
        panel.askGiftContent.value.text = content.tip
        DisplayUtils.loadImage(panel.giftIconView.value, content.gift?.icon)
        setVisibleOrGone(panel.groupAskGift.value, true)
        val handler = panel.getHandler()
        // Removing before posting leaves at most one pending copy of the timeout runnable when
        // asks repeat.
        handler.removeCallbacks(panel.getTimeoutRunnable())
        handler.post(panel.getTimeoutRunnable())
    }
}
