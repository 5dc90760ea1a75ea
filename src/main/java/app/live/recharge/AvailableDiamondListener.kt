/*
 * Copies each CoinManager coin count into the owner's diamonds and passes it on to countdownTime.
 */
package app.live.recharge

import app.actions.CoinManager

class AvailableDiamondListener(private val owner: ExchangeViewModel) : CoinManager.CoinListener {
    override fun update(coins: Int) {
        owner.diamonds = coins.toLong()
        owner.countdownTime.accept(coins.toLong())
    }
}
