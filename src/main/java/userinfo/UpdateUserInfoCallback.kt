/*
 * Handles the profile-save response and the network error for ProfileEditPresenter.
 */
package userinfo

import app.account.AccountManager
import app.common.DisplayUtils
import app.common.ToastHelper
import app.dialog.LoadingDialogController
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler

/**
 * The answer to saving the profile form: the loading dialog closes either way; a saved user
 * replaces the account's user info and the edit screen closes, anything else shows the error.
 */
class UpdateUserInfoCallback(
    private val presenter: ProfileEditPresenter,
    private val loading: LoadingDialogController,
) : BaseResponseHandler<BaseResponse<*>>() {

    override fun onResponse(t: BaseResponse<*>?) {
        // Dismissed first on both paths, so the dialog never stays up after an answer.
        loading.dismiss()
        // A safe cast: data of any other type becomes null and leads to the error toast.
        val user = t?.data as? UserInfo
        // Needs both a successful response and a UserInfo payload.
        if (DisplayUtils.isSuccess(t) && user != null) {
            AccountManager.updateUserInfo(user)
            presenter.activity.finish()
        } else {
            // Shows the server's msg, or "Error" when the response or its msg is null.
            ToastHelper.show(t?.msg ?: "Error")
        }
    }

    override fun onError(t: Throwable) {
        loading.dismiss()
        // A throwable without a message shows "Error".
        ToastHelper.show(t.message ?: "Error")
    }
}
