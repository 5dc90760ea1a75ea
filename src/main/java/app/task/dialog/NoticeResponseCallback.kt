/*
 * Decides whether a fetched notice is shown. A null response or missing data advances the chain.
 * Otherwise a NoticeDialog is shown that holds the chain callback. An error also advances the
 * chain.
 */
package app.task.dialog

import com.pelrito.meet.biz.home.info.NoticeInfo
import com.pelrito.meet.network.BaseResponse

class NoticeResponseCallback(
    private val callback: app.task.dialog.TaskCallback,
    private val task: app.task.dialog.NoticeDialogTask
) : app.network2.BaseResponseHandler<Any?>() {

    override fun onResponse(o: Any?) {
        val response = o as BaseResponse<NoticeInfo?>?
        super.onResponse(response)

        val data = response?.data
        if (data != null) {
            // always-show notices appear every time, the others only once per notice id
            if (data.isAlwaysShow) {
                (app.dialog.NoticeDialog(task.context, data, callback)).show()
                return
            }
            val preferences = prefs.Prefs.getPreferences(task.context, "notice")
            // The flag is keyed by noticeId in the notice preferences and written right after the
            // first show, so a notice already seen falls through to callback.next.
            if (!preferences.getBoolean(data.noticeId, false)){
                (app.dialog.NoticeDialog(task.context, data, callback)).show()
                prefs.Prefs.getPreferences(task.context, "notice").edit().putBoolean(data.noticeId,
                    true
                ).apply()
                return
            }
        }
        callback.next()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        callback.next()
    }
}
