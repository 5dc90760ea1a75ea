/*
 * Handles the reply to a signature request that comes before an OSS upload. Each outcome is logged
 * as a network event with its duration. A parsed signature is stored on the shared
 * OssUploadContext, and the handler is then asked to submit the upload. Any failure goes to the
 * delegate callback instead, so the delegate hears the final result either way.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NetworkLog
import app.analytics.EventType
import app.json.GsonHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class OssSignatureCallback(val request: NetworkJSApiHandler.NetRequest, val startTime : Long, val delegate:Callback, val signatureHolder : NetworkJSApiHandler.OssUploadContext, val handler: NetworkJSApiHandler, val jsRequest : JSRequest, val fallbackRequest : NetworkJSApiHandler.NetRequest) :  Callback {

    override fun onResponse(call: Call, response: Response) {
        // The body can be read only once, so it is kept as a string for the parsing below.
        val bodyString = response.body?.string()
        val duration = System.currentTimeMillis() - startTime
        LogServer.instance.logByType(EventType.Network, NetworkLog(request.host, response.code, duration))
        // Malformed JSON, an empty body and a response without data all become null here and take
        // the failure path.
        val ossBody = try {
            GsonHolder.defaultGson
                .fromJson(bodyString, NetworkJSApiHandler.OssSignatureResponse::class.java)?.data
        } catch (e: Exception) {
            null
        }
        if (!response.isSuccessful || ossBody == null) {
            delegate.onFailure(call, IOException("Signature request failed with code ${response.code}"))
            return
        }
        signatureHolder.ossBody = ossBody
        handler.submitOssUpload(signatureHolder,jsRequest, fallbackRequest, delegate)
    }

    /**
     * -1 marks a transport failure in the log, since no HTTP status code exists.
     */
    override fun onFailure(call: Call, e: IOException) {
        val duration = System.currentTimeMillis() - startTime
        LogServer.instance.logByType(EventType.Network, NetworkLog(request.host, -1, duration))
        delegate.onFailure(call, e)
    }
}
