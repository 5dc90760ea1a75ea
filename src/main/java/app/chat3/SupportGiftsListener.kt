package app.chat3

import app.gift2.GiftModel

/**
 * Runs once the gifts the conversation's target supports are loaded: the presenter's gift list is
 * taken again from GiftModel.
 */
class SupportGiftsListener(private val presenter: ChatPresenter) : () -> Unit {

    override fun invoke() {
        presenter.gifts = GiftModel.getAllGifts()
    }
}
