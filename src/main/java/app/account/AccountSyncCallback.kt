/*
 * Handles the server's reply to the cached-login check. Only a code 0 BaseResponse whose data is
 * an AccountInfo that passes valid() is saved as the current account. Every reply or error
 * publishes exactly one autoLoginResult, true or false.
 */
package app.account

import app.account.util.EventStreams
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.account.AccountInfo
import com.pelrito.meet.network.BaseResponse

/**
 * Ends the automatic sign-in with the login cached from last time ([cached]): when the server
 * confirms it, its fresh account becomes the current one; either way autoLoginResult tells how it
 * went.
 */
class AccountSyncCallback(private val cached: AccountInfo) : BaseResponseHandler<Any?>() {

    override fun onResponse(t: Any?) {
        val account = (t as? BaseResponse<*>)?.takeIf { it.code == 0 }?.data as? AccountInfo
        if (account != null && account.valid()) {
            AccountManager.saveAccount(account)
            EventStreams.autoLoginResult.accept(true)
        } else {
            EventStreams.autoLoginResult.accept(false)
        }
    }

    /**
     * A failed request counts as a failed sign-in.
     */
    override fun onError(t: Throwable) {
        EventStreams.autoLoginResult.accept(false)
    }
}
