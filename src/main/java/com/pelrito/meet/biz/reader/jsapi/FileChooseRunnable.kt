/*
 * Runnable that emits, through the bridge event named by url, a FileChooseResponse with the
 * request item's id and a null second field, serialized as JSON.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.webkit.WebView
import app.json.GsonHolder
import app.jsbridge.JsBridgeService

class FileChooseRunnable(
    private val webview : WebView,
    private val url : String?,
    private val handler : NetworkJSApiHandler,
    private val reqItem : NetworkJSApiHandler.NetRequestFile
    ) : Runnable {
        override fun run() {
            JsBridgeService.emitEvent(webview, url, GsonHolder.defaultGson.toJson(handler.FileChooseResponse(reqItem.id, null)))
        }
}
