/*
 * Delivers a network result string, unchanged, to the request's response event in every live web
 * view observing the model.
 */
package com.pelrito.meet.biz.reader.jsapi

import app.jsbridge.JsBridgeService

class NetResponseNotifyRunnable(private val handler: GlobalModelJSApiHandler, private val modelId: String?, private val request: NetworkJSApiHandler.NetRequest, private val resultStr: String) : Runnable {

    override fun run() {
        // An unknown model id does nothing; dead observers are skipped here but left in the map.
        if (handler.observers.containsKey(modelId)) {
            for (k in handler.observers[modelId]!!.keys) {
                val webView = handler.observers[modelId]!![k]!!.webview.get()
                if (webView != null && request.events != null && request.events!!.onResponse != null)
                    JsBridgeService.emitEvent(webView, request.events!!.onResponse!!, resultStr)
            }
        }
    }
}
