/*
 * Handles the reply to an invite code submission. A true result shows success and stores a flag
 * that a code is bound. If the view is attached, it also refreshes the invitation entry and
 * reloads the user relation. Any other reply shows an invalid-code toast, and every reply and
 * error is logged.
 */
package usercenter

import app.account.AccountManager
import app.account.AccountUserInfoCallback
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.LiveCodeEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.network.BaseResponse
import prefs.Prefs
import strings.StringResources
import app.common.ToastHelper

class InviteCodeCallback(val presenter: UserCenterPresenter) : BaseResponseHandler<BaseResponse<Boolean>>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        LiveLogServer.instance.report(LiveLogEvent.InviteCodeSubmit, LiveCodeEvent(-100, e.message))
    }
    override fun onResponse(data: BaseResponse<Boolean>?) {
        super.onResponse(data)
        // A null reply, a nonzero code, or data that is null or false all count as failure.
        if (data == null || data.code != 0 || data.data == null || data.data == false) {
            ToastHelper.show("invalid invite code")
        } else {
            ToastHelper.show(StringResources.getString("success"))
            // UserCenterFragment reads this same key to hide the invitation view when the screen
            // is next created.
            Prefs.putBoolean2(App.instance, "SUGAR_DATA", "has_bound_invite_code", true)
            if (presenter.view != null) {
                presenter.view!!.refreshInvitationVisibility()
                // Throws if no account, user info or user id is loaded.
                SocialApi.getUserRelation(AccountManager.accountInfo!!.userInfo!!.userId!!, AccountUserInfoCallback(ProfileRefreshCallback(this)))
            }
        }
        if (data == null) {
            LiveLogServer.instance.report(LiveLogEvent.InviteCodeSubmit, LiveCodeEvent(-100, "data is null"))

        } else {
            LiveLogServer.instance.report(LiveLogEvent.InviteCodeSubmit, LiveCodeEvent(data.code, data.msg))
        }
    }


}
