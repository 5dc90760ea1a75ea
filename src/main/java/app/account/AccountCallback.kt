/*
 * Refreshes the stored user from a server reply, then forwards to the wrapped handler; subclasses
 * choose what is forwarded by overriding handedOn.
 */
package app.account

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse

/**
 * Takes the signed-in user's details fetched from the server into the account (see
 * AccountManager.updateUserInfo), then hands the refreshed account on to [next], which reads an
 * AccountInfo (the registration, user centre and JS callbacks cast it so).
 * [afterPurchase] marks the refresh that follows a payment.
 */
open class AccountCallback(val afterPurchase: Boolean, private val next: BaseResponseHandler<*>?) :
    BaseResponseHandler<Any?>() {

    override fun onResponse(t: Any?) {
        // Only a BaseResponse with code 0 carrying a UserInfo updates the account; any other reply
        // still reaches next, with the account left as it was.
        if (t is BaseResponse<*> && t.code == 0) {
            (t.data as? UserInfo)?.let { AccountManager.updateUserInfo(it) }
        }
        @Suppress("UNCHECKED_CAST")
        (next as BaseResponseHandler<Any?>?)?.onResponse(handedOn())
    }

    protected open fun handedOn(): Any? = AccountManager.accountInfo

    override fun onError(t: Throwable) {
        // Errors leave the account untouched and go straight to next; when next is null they are
        // dropped.
        next?.onError(t)
    }
}

/** The same refresh, for callers that name it by what it refreshes: they read the user's details. */
class AccountUserInfoCallback(next: BaseResponseHandler<*>?) : AccountCallback(false, next) {
    override fun handedOn(): Any? = AccountManager.accountInfo?.userInfo
}
