/*
 * Receives an asynchronous value and turns it into work on the Android main thread, chosen by
 * action. Action 0 loads a ConversationController's pending messages for a received UserInfo; any
 * other code wraps a version string and posts an ErrorRunnable for a JSRequest.
 */
package app.chat3

import android.webkit.ValueCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.reader.jsapi.LivChatJSApiHandler
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class ValueReceiver(val target: Any, val action: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (action) {
            0 -> {
                val c = target as ConversationController
                // A null user info schedules nothing.
                val userInfo = value as UserInfo?
                if (userInfo != null) {
                    AndroidSchedulers.mainThread().scheduleDirect { c.loadPendingMessages(userInfo) }
                }
            }
            else -> {
                val r = target as JSRequest
                val version = value as String?
                val info = LivChatJSApiHandler.VersionInfo("1.5.6", version)
                AndroidSchedulers.mainThread().scheduleDirect(chat.ErrorRunnable(2, r, info))
            }
        }
    }
}
