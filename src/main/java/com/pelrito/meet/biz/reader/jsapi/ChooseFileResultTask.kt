/*
 * Delivers a chosen file's encoded content back to the web page: run serializes a
 * FileChooseResponse for the request id and emits it through JsBridgeService on the given callback
 * id.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.webkit.WebView
import app.json.GsonHolder
import app.jsbridge.JsBridgeService

class ChooseFileResultTask(val webview : WebView, val callbackId : String?,  val handler: NetworkJSApiHandler, val reqItem : NetworkJSApiHandler.NetRequestFile, val encoded : String ) : Runnable {

    override fun run() {
        JsBridgeService.emitEvent(webview, callbackId, GsonHolder.defaultGson.toJson(handler.FileChooseResponse(reqItem.id,encoded)))
    }
}
