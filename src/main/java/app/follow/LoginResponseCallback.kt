package app.follow

import app.account.AccountManager
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import com.pelrito.meet.biz.account.AccountInfo
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.BaseResponse
import app.common.ToastHelper
import app.account.util.EventStreams
import app.json.GsonHolder
import prefs.Prefs

class LoginResponseCallback(
    private val viewModel: LoginViewModel
) : BaseResponseHandler<BaseResponse<AccountInfo>>() {

    override fun onResponse(response: BaseResponse<AccountInfo>?) {
        // Process the response body when code indicates success.
        if (response != null && response.code == 0) {
            // An invalid account body is dropped silently, with no toast and no follow-up
            // requests.
            if (response.data != null && response.data!!.valid()) {
                AccountManager.accountInfo = response.data

                // Persist the account and request the user's details.
                Prefs.putString(
                    viewModel.activity!!,
                    "SUGAR_5",
                    "loginAccount",
                    GsonHolder.gson.toJson(
                        AccountManager.accountInfo!!
                    )
                )
                // Chains to LoginSuccessCallback, which finishes navigation once user details
                // arrive. Throws if userInfo or userId is null.
                SocialApi.getUserRelation(
                    AccountManager.accountInfo!!.userInfo!!.userId!!,
                    LoginSuccessCallback(viewModel)
                )

                // Fetch the strategy configuration.
                StrategyManager.instance
                    .fetchStrategy(StrategyCallback(viewModel))
            }
        } else if (response?.msg != null) {
            ToastHelper.show(response.msg!!)
        }
        // Cleared on every response path so a later login() call is not blocked.
        viewModel.loginInProgress = false
    }

    override fun onError(t: Throwable) {
        // Login failed — show error feedback and reset the loading state.
        EventStreams.chatStream.accept(true)
        // Shown only when the throwable carries a message.
        t.message?.let { ToastHelper.show(it) }
        viewModel.loginInProgress = false
        // The dialog is dismissed here only on error; on success it is dismissed in
        // navigateIfReady.
        viewModel.loadingDialog?.dismiss()
    }
}
