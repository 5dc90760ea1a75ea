/*
 * Reports a failed network request to every web view observing the model, sending a serialized
 * failure that carries the exception's localized message to the request's response event.
 */
package com.pelrito.meet.biz.reader.jsapi

import app.json.GsonHolder
import app.jsbridge.JsBridgeService
import java.io.IOException

class NetErrorNotifyRunnable(private val handler: GlobalModelJSApiHandler, private val modelId: String?, private val request: NetworkJSApiHandler.NetRequest, private val exception: IOException) : Runnable {

    override fun run() {
        if (handler.observers.containsKey(modelId)) {
            for (k in handler.observers[modelId]!!.keys) {
                val webView = handler.observers[modelId]!![k]!!.webview.get()
                // Observers whose web view was collected, or requests with no response event, are
                // skipped but not removed.
                if (webView != null && request.events != null && request.events!!.onResponse != null)
                    JsBridgeService.emitEvent(webView, request.events!!.onResponse!!, GsonHolder.defaultGson.toJson((NetworkJSApiHandler.FailedResponse(exception.localizedMessage))))
            }
        }
    }
}
