/*
 * The message is captured at construction, so run shows that one whenever it executes.
 */
package app.videochat

import com.pelrito.meet.biz.liv.model.VideoChatMessage

/** Shows a received text message in the call's message list (posted to the main thread). */
class TextMessageRunnable(
    private val type: Int,
    private val presenter: VideoChatPresenter,
    private val message: VideoChatMessage
) : Runnable {
    override fun run() {
        presenter.showMessage(message)
    }
}
