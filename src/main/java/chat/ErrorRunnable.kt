/*
 * Builds a JSResponse for the request and sets success. It then adds either the error message or
 * the data as a JSON tree. Finally it calls the page's JSBridgeConsumer.applyCallback with the
 * callback name and the response.
 */
package chat

import android.text.TextUtils
import app.json.GsonHolder
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse

/**
 * Answers a page's JS API call once its result is known: [kind] 1 reports [payload] (a Throwable)
 * as the call's error, any other kind sends [payload] as the call's data. It runs on the main
 * thread, where the page's web view can be called.
 */
class ErrorRunnable(val kind: Int, val request: JSRequest, val payload: Any?) : Runnable {
    override fun run() {
        val response = JSResponse(request)
        if (kind == 1) {
            response.success = false
            // A null payload gives a null error message.
            response.errorMessage = (payload as Throwable?)?.message
        } else {
            response.success = true
            // The data passes through toJsonTree, so it is embedded as JSON rather than as a
            // string. Null data stays null.
            response.data = payload?.let { GsonHolder.defaultGson.toJsonTree(it) }
        }
        val callback = request.callbackMethod
        val webView = request.webview
        // Without a web view or a callback name, the response is built and then dropped.
        if (webView != null && !TextUtils.isEmpty(callback)) {
            // Both arguments go through Gson's toJson. The trimmed callback name becomes a quoted,
            // escaped script string, and the response becomes an object literal.
            val script = String.format(
                "javascript:window.JSBridgeConsumer.applyCallback(%s,%s)",
                GsonHolder.gson.toJson(callback!!.trim()), GsonHolder.gson.toJson(response, JSResponse::class.java)
            )
            webView.evaluateJavascript(script, null)
        }
    }
}
