/*
 * Stores the first picked path in the shared upload context and submits the upload through the
 * handler.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class OssTaskConsumer(
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val ossTask : NetworkJSApiHandler.OssUploadContext,
    private val handler : NetworkJSApiHandler,
    private val request: JSRequest,
    private val callback : okhttp3.Callback
) : io.reactivex.functions.Consumer<List<String>> {
    override fun accept(it: List<String>) {
        // An empty list throws here, because it[0] is read unchecked.
        ossTask.filePath = it[0]
        handler.submitOssUpload(ossTask, request, requestData, callback)
    }
}
