/*
 * Handles the avatar update reply. If the signed-in account has a user id, it fetches that user's
 * relation and wraps AccountInfoCallback in an AccountCallback, so that reply toasts and opens the
 * home screen. Without a user id, registration stops here, and errors only show their message.
 */
package registration

import app.account.AccountCallback
import app.account.AccountManager
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import com.pelrito.meet.network.BaseResponse

class UserInfoCallback(val presenter: RegistrationPresenter): BaseResponseHandler<Any?>() {
    override fun onResponse(baseResponse: Any?) {
        super.onResponse(baseResponse as BaseResponse<String>?)
        val infoCallback= AccountInfoCallback(presenter)
        AccountManager.accountInfo?.userInfo?.userId?.let {
            SocialApi.getUserRelation(it, AccountCallback(false,infoCallback))
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        RegistrationPresenter.showMessage(presenter,t.localizedMessage)
    }
}
