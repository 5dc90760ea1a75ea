package app.follow

import app.account.AccountManager
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse
import app.account.util.EventStreams
import app.common.ToastHelper

class LoginSuccessCallback(
    private val viewModel: LoginViewModel
) : BaseResponseHandler<BaseResponse<UserInfo>>() {

    override fun onResponse(response: BaseResponse<UserInfo>?) {
        // A null response or a nonzero code counts as failure.
        if (response != null && response.code == 0) {
            // Success — apply user info
            if (response.data != null) {
                response.data?.let { data ->
                    AccountManager.accountInfo?.userInfo = data
                }
                EventStreams.notificationStream.accept(true)
                // Navigation needs both this flag and termsAccepted, so a successful response
                // alone does not leave the screen.
                viewModel.loginSucceeded = true
                LoginViewModel.navigateIfReady(viewModel)
            }
        } else {
            // Failure — show error message on the main thread
            if (response?.msg != null) {
                val task = ResponseToastTask(response)
                // Posts the toast through that scheduler instead of showing it directly from the
                // callback.
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(task)
            }
        }
    }

    /**
     * Errors leave loginSucceeded false, so navigateIfReady will not navigate from this call.
     */
    override fun onError(t: Throwable) {
        // The error is shown and the loading dialog closed, so the login can be tried again.
        t.message?.let { ToastHelper.show(it) }
        viewModel.loadingDialog?.dismiss()
    }
}
