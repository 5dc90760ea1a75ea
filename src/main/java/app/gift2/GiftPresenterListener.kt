/*
 * Reacts to a successful send from the gift panel by hiding the video chat's asked-gift bar, but
 * only for the video chat screen.
 */
package app.gift2

import android.view.View
import app.videochat.VideoChatLayout
import app.videochat.VideoChatPresenter
import com.pelrito.meet.biz.gift.GiftSend

/**
 * Told when a gift sent from the video chat's gift panel went through: the asked-gift bar of the
 * chat is hidden, as after sending from that bar. kind says which screen made it (1: video chat).
 */
class GiftPresenterListener(private val presenter: VideoChatPresenter, private val kind: Int) :
    GiftPresenter.GiftPresenterListener {

    override fun onGiftSent(gift: GiftSend) {
        // Any other kind leaves the chat as it is. For kind 1, the presenter's chat view must be a
        // VideoChatLayout, or the cast throws.
        if (kind == 1) {
            (presenter.chatView as VideoChatLayout).setGiftAskModelVisibility(View.GONE)
        }
    }
}
