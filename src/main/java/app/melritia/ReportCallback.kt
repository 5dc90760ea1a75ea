/*
 * Turns the reply to a user complaint into a toast: code 0 shows the success text, and any other
 * code shows the server's message.
 */
package app.melritia

import android.text.TextUtils
import app.common.ToastHelper
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import strings.StringResources

class ReportCallback : BaseResponseHandler<Any?>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        ToastHelper.showToast(StringResources.getString("error"))
    }

    override fun onResponse(result: Any?) {
        val response = result as BaseResponse<*>?
        super.onResponse(response)
        if (response == null) {
            return
        }
        if (response.code == 0) {
            ToastHelper.showToast(StringResources.getString("report_success"))
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastHelper.showToast(response.msg!!)
        }
    }

}
