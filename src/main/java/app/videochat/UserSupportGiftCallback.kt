/*
 * Each call reads GiftModel.getAllGifts() at that moment and assigns the result to supportGifts.
 */
package app.videochat

import app.gift2.GiftModel

/**
 * Runs once the gift lists for the opposite user have loaded: the call's gift panel, if already
 * built, gets the new list.
 */
class UserSupportGiftCallback(private val presenter: VideoChatPresenter) : () -> Unit {
    override fun invoke() {
        presenter.supportGifts = GiftModel.getAllGifts()
    }
}
