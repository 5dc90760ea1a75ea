/*
 * Compares the call's unit price with the coins of the signed-in account and then takes one of two
 * WelroRoHolder actions.
 */
package app.welroro

import app.account.AccountManager
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.model.VideoCall

/**
 * Runs on the main thread once the caller's unit price is known (UnitPriceCallback, kind 1): the
 * pick-up goes on as with a price known from the start, connecting the call when the account's
 * coins cover one unit, otherwise opening the recharge page.
 */
class UnitPriceRunnable(
    private val holder: WelroRoHolder,
    private val kind: Int,
    private val info: UserInfo,
    private val call: VideoCall,
) : Runnable {

    override fun run() {
        // The runnable does nothing when the call has no unit price or when there is no account
        // user info.
        val price = call.unitPrice ?: return
        val userInfo = AccountManager.accountInfo?.userInfo ?: return
        // With a price of 30 and 20 coins, 20 < 30, so logOppositeUser runs with the caller's id.
        // With 30 coins or more, endCall runs.
        if (userInfo.availableCoins < price.toInt()) {
            WelroRoHolder.logOppositeUser(call.fromUserId)
        } else {
            holder.endCall(call)
        }
    }
}
