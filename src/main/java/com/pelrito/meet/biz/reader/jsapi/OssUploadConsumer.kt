/*
 * Once permission is granted, takes requestStoragePermissions(1) from the activity and maps its
 * result with PickResultMapper(1). It then feeds the paths to OssTaskConsumer, which fills the
 * upload context and submits it. A denied permission does nothing.
 */
package com.pelrito.meet.biz.reader.jsapi

import dispatch.PickResultMapper
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.mvp.ReaderActivity

class OssUploadConsumer(
    private val activity : ReaderActivity,
    private val ossTask : NetworkJSApiHandler.OssUploadContext,
    private val handler : NetworkJSApiHandler,
    private val request: JSRequest,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : okhttp3.Callback
) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // continue only when the permission was granted
        if (granted) {
            // The type is fixed at 1 here, unlike the image chooser, which reads it from a shared
            // reference.
            val flowable = activity.requestStoragePermissions(1)
            val mapper = PickResultMapper(1)
            val onCompleteFlowable = flowable.map(mapper)

            // The result is observed through io.reactivex.schedulers.Schedulers.io() before the upload is submitted.
            onCompleteFlowable.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(OssTaskConsumer(requestData, ossTask, handler, request, callback))
        }
    }
}
