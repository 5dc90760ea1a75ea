/*
 * Handles the registration reply and first dismisses the loading dialog. On success it binds the
 * invite code when one was entered, and it updates the avatar with the path from
 * selectedAvatarPath, whose reply UserInfoCallback handles. Other codes show the server's message.
 * The bind and the update are sent one after the other without waiting, so their replies can
 * arrive in either order.
 */
package registration

import android.text.TextUtils
import app.dialog.LoadingDialogController
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import com.pelrito.meet.network.BaseResponse

class RegisterCallback(val loadingDialog:LoadingDialogController, val presenter: RegistrationPresenter,val inviteCode: String) : BaseResponseHandler<Any?>(){
    override fun onResponse(baseResponse: Any?) {
        val response  = baseResponse as BaseResponse<Boolean>?
        super.onResponse(response)
        // The dialog is closed before the code is checked, so it goes away on both success and
        // failure codes.
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
        response?.let {
            if (it.code==0&&it.data==true){
                inviteCode.let { code->
                    if (!TextUtils.isEmpty(inviteCode)) {
                        // The invite-code reply is only toasted and stored; registration carries
                        // on through the avatar update whatever its result.
                        SocialApi.bindInviteCode(code,InviteCodeCallback())
                    }
                }
                // The avatar path is non-null here because selectedAvatarPath returns an empty
                // string rather than null when nothing is chosen.
                SocialApi.updateAvatar(presenter.selectedAvatarPath!!,UserInfoCallback(presenter))
            }else{
                RegistrationPresenter.showMessage(presenter,it.msg)
            }
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        RegistrationPresenter.showMessage(presenter,t.localizedMessage)
    }
}
