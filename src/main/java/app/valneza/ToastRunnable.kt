/*
 * Shows a non-empty message as a toast with duration 0 on the application context, then asks the
 * callback, if any, to refresh.
 */
package app.valneza

import android.text.TextUtils
import com.pelrito.meet.App
import app.common.ToastHelper

class ToastRunnable(
    private val callback: WallCallback?,
    private val toastMsg: String) : Runnable {
    private val duration = 0
    override fun run() {
        val text = toastMsg
        val duration = duration
        val vCallback = callback
        if (!TextUtils.isEmpty(text)) {
            ToastHelper.show(App.instance!!, duration, text)
        }
        vCallback?.onRefresh()
    }


}
