/*
 * Final step of registration. It handles the user-relation reply started by UserInfoCallback:
 * success shows a toast and opens the home screen, and an error shows its message.
 */
package registration

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.account.AccountInfo

class AccountInfoCallback(val presenter: RegistrationPresenter):BaseResponseHandler<Any?>() {

    override fun onError(t: Throwable) {
        super.onError(t)
        RegistrationPresenter.showMessage(presenter,t.localizedMessage)
    }
    override fun onResponse(baseResponse: Any?) {
        super.onResponse(baseResponse as AccountInfo?)
        RegistrationPresenter.showMessage(presenter,"Successfull")
        presenter.navigateToHome()
    }


}
