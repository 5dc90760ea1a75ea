/*
 * Runnable run on the main thread after a gift send; it stores the server's remaining coin count
 * and, if the presenter still has a view, shows it.
 */
package app.gift2

import app.actions.CoinManager

class CoinUpdateTask(private val coins: Int, private val presenter: GiftPresenter) : Runnable {
    override fun run() {
        // ===============更新金币数量===========
        CoinManager.Holder.instance.updateCoins(coins)
        if (presenter.view != null) {
            val coinsText = presenter.view!!.coinsText
            coinsText?.setText(coins.toString() + "")
        }
    }
}
