/*
 * Without a view on the presenter the count is dropped; otherwise it goes straight to
 * setCallCardNun.
 */
package app.video

import app.callcard.CallCardManager

/** Shows the user's call card count on the host video page whenever it changes. */
class CallCardListener(private val presenter: VideoInteractivePresenter) : CallCardManager.CallCardListener {
    override fun update(count: Int) {
        presenter.view?.setCallCardNun(count)
    }
}
