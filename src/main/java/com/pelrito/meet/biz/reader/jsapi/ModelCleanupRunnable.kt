/*
 * Sends a model's changed data to the web views that observe it, skipping the observer under the
 * given key, and prunes observers whose web view is gone.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.google.gson.JsonElement
import app.jsbridge.JsBridgeService
import java.util.ArrayList

class ModelCleanupRunnable(private val handler: GlobalModelJSApiHandler, private val modelId: String?, private val key: String?, private val data: JsonElement?) : Runnable {

    override fun run() {
        if (handler.observers.containsKey(modelId)) {
            // Dead observers are collected here and removed after the loop, because removing from
            // the map while iterating its keys would break the iteration.
            val disconnections = ArrayList<String>()
            for (k in handler.observers[modelId]!!.keys) {
                if (k == key)
                    continue
                val info = handler.observers[modelId]!![k]
                val webView = info!!.webview.get()
                if (webView != null)
                    JsBridgeService.emitEvent(webView, info.events.notifyChanged, data?.toString())
                else
                    disconnections.add(k)
            }
            for (disconnection in disconnections)
                handler.observers[modelId]!!.remove(disconnection)
        }
    }
}
