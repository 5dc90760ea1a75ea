/*
 * Handles the edit screen's profile response. It posts the response to the main thread as a kind 2
 * ProfileGiftTask, because that task writes to views. It then requests the current account's user
 * relation.
 */
package app.live.callbacks

import app.account.AccountManager
import app.account.AccountUserInfoCallback
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import com.pelrito.meet.network.BaseResponse

internal class ProfileResponseCallback(val presenter: ProfileEditPresenter?) :
    BaseResponseHandler<BaseResponse<UserInfo>>() {
    override fun onResponse(baseResponse: BaseResponse<UserInfo>?) {
        super.onResponse(baseResponse)
        AndroidSchedulers.mainThread().scheduleDirect(
            ProfileGiftTask(presenter, baseResponse)
        )
        // This step needs a logged-in account with a user id. Otherwise the non-null assertions
        // throw here, after the form update has already been posted.
        val myInfo = AccountManager.accountInfo!!.userInfo!!
        SocialApi.getUserRelation(myInfo.userId!!, AccountUserInfoCallback(null))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

}
