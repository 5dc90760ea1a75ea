/*
 * Takes logging calls from the web page and routes them by lowercased method name to remote event
 * logging or a local log writer. Args are parsed with the shared Gson into LogRequest or
 * LogMotion, and an entry is written only when its required fields are present. Known methods
 * report success even when nothing is logged, and unknown methods fail with an error message.
 */
package com.pelrito.meet.biz.reader.jsapi

import app.jsbridge2.BaseJsApi
import com.google.gson.JsonElement
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.utils.logger.LogServer
import app.common.LogBuffer.Logger2
import app.analytics.LocalLog
import app.json.GsonHolder
import androidx.annotation.Keep

class LogJSApiHandler : BaseJsApi() {
    /**
     * Holds the fields a page sends for performance, server and local logs; each may be absent.
     */
    @Keep
    class LogRequest(internal var message: String?, internal var type: String?, internal var body: JsonElement?)

    @Keep
    class LogMotion(internal var x: Int, internal var y: Int, internal var type: String)

    override fun handle(request: JSRequest): JSResponse {
        val resp = JSResponse(request)
        resp.success = false

        /**
         * Lowercasing makes matching ignore case, so PerformanceLog matches performancelog, and
         * the case labels must stay all lowercase.
         */
        val method = request.method.lowercase()
        when (method) {
            "performancelog" -> {
                val logRequest = GsonHolder.defaultGson.fromJson(request.args, LogRequest::class.java)
                // A null or empty type, or a missing body, drops the entry without any error.
                if (logRequest.type != null && logRequest.type!!.isNotEmpty() && logRequest.body != null) {
                    LogServer.instance.logEvent("performance", logRequest.type!!, "event", true, logRequest.body!!)
                }
            }
            "serverlog" -> {
                val logRequest = GsonHolder.defaultGson.fromJson(request.args, LogRequest::class.java)
                if (logRequest.type != null && logRequest.type!!.isNotEmpty() && logRequest.body != null) {
                    // Differs from performancelog only in the category and in passing false
                    // instead of true.
                    LogServer.instance.logEvent("pageevent", logRequest.type!!, "event", false, logRequest.body!!)
                }
            }
            "pvlog.motion" -> {
                val data = GsonHolder.defaultGson.fromJson(request.args, LogMotion::class.java)
                if (data.type != null) {
                    data.x
                    data.y
                }
            }
            "locallog" -> {
                val logRequest = GsonHolder.defaultGson.fromJson(request.args, LogRequest::class.java)
                val message = logRequest.message
                if (message != null) {
                    // Only the message is written, with null as the second argument.
                    LocalLog.LocalLogWriter.write(message, null)
                    logRequest.message
                    val args = arrayOf<Any>()
                    Logger2.logLevel
                }
            }
            else -> {
                resp.success = false
                resp.errorMessage = "Method not found."
                return resp
            }
        }

        /**
         * Every known method reaches here, whether or not anything was logged.
         */
        resp.success = true
        return resp
    }

}
