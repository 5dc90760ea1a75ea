/*
 * Handles the reply to binding an invite code after registration. A code of 0 with data true shows
 * a success toast and stores a has_bound_invite_code flag in preferences. Any other code or data
 * shows an invalid-code toast, and so does a null reply.
 */
package registration

import strings.StringResources
import app.common.ToastHelper
import app.network2.BaseResponseHandler
import com.pelrito.meet.App
import com.pelrito.meet.network.BaseResponse
import prefs.Prefs

class InviteCodeCallback:BaseResponseHandler<Any?>(){
    override fun onResponse(baseResponse: Any?) {
        val response  = baseResponse as BaseResponse<Boolean>?
        super.onResponse(response)
        response?.let {
            if (it.code==0&&it.data==true){
                ToastHelper.show(StringResources.getString("success"))
                Prefs.putBoolean(App.instance, "SUGAR_DATA","has_bound_invite_code",true)
            }else{
                ToastHelper.show("invalid invite code")
            }
        }?:let {
            ToastHelper.show("invalid invite code")
        }
    }
}
