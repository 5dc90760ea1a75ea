package app.chat3

import app.actions.CoinManager

/**
 * Keeps the coin balance shown in the conversation's gift panel in step with CoinManager.
 */
class CoinChangeListener(private val presenter: ChatPresenter) : CoinManager.CoinListener {

    override fun update(coins: Int) {
        presenter.view?.binding?.giftPanel?.tvCoins?.text = coins.toString()
    }
}
