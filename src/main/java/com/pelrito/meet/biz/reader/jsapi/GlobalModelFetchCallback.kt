/*
 * OkHttp callback for a global model fetch. On failure it logs the error and reports it to the
 * handler on the main thread. On success it parses the body as a NetResponse, and when code is 0
 * it stores the data in the model registered under tag, notifies observers and saves persistent
 * models. The raw JSON is then passed back on the main thread.
 */
package com.pelrito.meet.biz.reader.jsapi

import app.analytics.LocalLog
import app.json.GsonHolder
import app.common.LogBuffer.Logger2
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class GlobalModelFetchCallback(
    private val request : NetworkJSApiHandler.NetRequest,
    private val handler: GlobalModelJSApiHandler,
    private val tag : String
) : okhttp3.Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger2.verbose("Global model", "request error ${e.localizedMessage}")
        LocalLog.LocalLogWriter.write("RESP fetch ${request.host} ERR ${e.localizedMessage}", null)
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(NetErrorNotifyRunnable(handler, tag, request, e))
    }

    override fun onResponse(call: Call, response: Response) {
        // With a null body nothing is logged, stored or notified.
        response.body?.let {
            val respJson = it.string()
            Logger2.debug("Global model", "fetch $tag response $respJson [request]")
            LocalLog.LocalLogWriter.write("RESP fetch ${request.host}", respJson)
            try {
                val respObj = GsonHolder.defaultGson.fromJson<GlobalModelJSApiHandler.NetResponse>(respJson, GlobalModelJSApiHandler.NetResponse::class.java)
                // For a nonzero code, or an unknown tag, the model is left unchanged, but the raw
                // response is still forwarded below.
                if (respObj.code == 0) {
                    handler.models[tag]?.let { model ->
                        model.data = respObj.data
                        handler.notifyObservers(tag, null, respObj.data)
                        if (model.persistent) {
                            Logger2.debug("Global model", "store fetch response $tag")
                            handler.saveModel(tag)
                        }
                    }
                }
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(NetResponseNotifyRunnable(handler, tag, request, respJson))
            } catch (t : Throwable) {
                Logger2.verbose("Global model", "fetch $tag response parse failed.")
            }
        }
    }
}
