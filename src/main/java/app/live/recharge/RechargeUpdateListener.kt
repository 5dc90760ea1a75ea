/*
 * Refreshes the recharge dialog on every coin-count update, ignoring the count itself.
 */
package app.live.recharge

import app.actions.CoinManager

/**
 * 收到更新时刷新充值弹窗
 */
class RechargeUpdateListener(
    private val owner: RechargeDialog
) : CoinManager.CoinListener {

    override fun update(coinCount: Int) {
        owner.refresh()
    }
}
