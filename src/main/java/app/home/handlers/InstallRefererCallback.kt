/*
 * Handles a network reply and saves true under submit_install_referer in the SUGAR_Setting
 * preferences only when the reply's code is 0 and its data is true.
 */
package app.home.handlers

import app.network2.BaseResponseHandler
import prefs.Prefs
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.network.BaseResponse

class InstallRefererCallback(val activity: HomeActivity) : BaseResponseHandler<Any?>() {
    override fun onResponse(o: Any?) {
        val response = o as BaseResponse<*>?
        super.onResponse(response)
        val code = response?.code
        val rs = response?.data
        val isSuccessful = code == 0
        val isOk = rs != null && rs as Boolean
        // A null response leaves code null, which fails this test, so nothing is saved.
        if (isSuccessful && isOk) {
            Prefs.putBoolean2(activity, "SUGAR_Setting", "submit_install_referer", true)
        }
    }
}
