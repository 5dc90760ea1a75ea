/*
 * Runs after a permission result. It takes the flowable from the activity's
 * requestStoragePermissions for the type in the shared reference and maps it with
 * PickResultMapper(2). It then hands the resulting path list to MediaCheckConsumer on the io
 * scheduler, which checks and uploads the file.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import dispatch.PickResultMapper

class ImageChooserConsumer(
    private val activity : ReaderActivity,
    private val type : kotlin.jvm.internal.Ref.IntRef,
    private val handler: NetworkJSApiHandler,
    private val request: JSRequest,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : okhttp3.Callback
) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // continue only when the permission was granted
        if (granted) {
            // type.element is read when the permission result arrives, not when the consumer is
            // built.
            val flowable = activity.requestStoragePermissions(type.element)
            val mapper = PickResultMapper(2)
            val onCompleteFlowable = flowable.map(mapper)

            onCompleteFlowable.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(MediaCheckConsumer(type, handler, request, requestData, callback))
        }
    }
}
