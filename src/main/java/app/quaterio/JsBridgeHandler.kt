/*
 * Answers JavaScript bridge calls and relays web events. handle knows only refreshHomePage: it
 * reports that call as a success and, if a service is attached, passes it on to the web views. Any
 * other method name fails with an error message.
 */
package app.quaterio

import android.webkit.WebView
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import dispatch.TaskDispatcher
import app.jsbridge2.BaseJsApi
import app.jsbridge.JsBridgeConsumer
import app.jsbridge.JsBridgeService
import java.util.Locale

class JsBridgeHandler : BaseJsApi(), JsBridgeConsumer {

    var jsBridgeService: JsBridgeConsumer.JsEmitCallback? = null

    override fun handle(request: JSRequest): JSResponse {

        val result =JSResponse(request)

        result.success = false

        // The method name is lowercased, so refreshHomePage matches in any letter case.
        return when (request.method.lowercase(Locale.getDefault())) {
            "refreshhomepage" -> {

                result.success = true

                jsBridgeService?.let {
                    (it as JsBridgeService).dispatchToWebViews(this, "refreshHomePage")
                }

                result
            }

            else -> {

                result.success = false
                result.errorMessage = "Method not found."

                result
            }
        }
    }

    /**
     * Only String payloads are forwarded, and the emit is posted to TaskDispatcher rather than run
     * here.
     */
    override fun onWebEvent(view: WebView?, data: Any?) {
        if (data is String) {
            TaskDispatcher.getInstance().post { JsBridgeService.emitEvent(view, data, null) }
        }
    }

}
