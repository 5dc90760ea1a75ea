/*
 * Applies the same first-path check as the media check before uploading. A passing path goes to
 * uploadLocalFile. Otherwise a not-supported message for the type is shown through
 * MultiActionRunnable on the main thread.
 */
package com.pelrito.meet.biz.reader.jsapi

import strings.StringResources

import app.live.notice2.MultiActionRunnable
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class PictureCheckConsumer(
    private val type : kotlin.jvm.internal.Ref.IntRef,
    private val handler: NetworkJSApiHandler,
    private val request: JSRequest,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : okhttp3.Callback
) : io.reactivex.functions.Consumer<List<String>?> {
    /**
     * Type 1 needs an image file; type 2 a file above 0 and below 20900 KB.
     */
    override fun accept(it: List<String>?) {
        if (!it.isNullOrEmpty() && ((type.element == 1 && NetworkJSApiHandler.isImageFile(it[0]))
                    || (type.element == 2 && (java.io.File(it[0]).length() / 1024).let { length -> length > 0L && length < 20900L }))) {
            handler.uploadLocalFile(request, requestData, callback, it[0])
        } else {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(MultiActionRunnable(request, if(type.element == 1) StringResources.getString("picture_not_support") else StringResources.getString("video_not_support"), 5))
        }
    }
}
