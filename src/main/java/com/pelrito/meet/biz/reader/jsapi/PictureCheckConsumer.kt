package com.pelrito.meet.biz.reader.jsapi

import app.live.notice2.MultiActionRunnable
import com.android.billingclient.api.m0_2
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class PictureCheckConsumer(
    private val type : yi.p_2,
    private val handler: NetworkJSApiHandler,
    private val request: JSRequest,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : zj.g_2
) : io.reactivex.functions.Consumer<List<String>?> {
    /**
     * Type 1 needs an image file; type 2 needs m0_2.c of the path above 0 and below 20900.
     */
    override fun accept(it: List<String>?) {
        if (!it.isNullOrEmpty() && ((type.element == 1 && handler.isImageFile(it[0]))
                    || (type.element == 2 && m0_2.c(it[0]).let { length -> length > 0L && length < 20900L }))) {
            handler.uploadLocalFile(request, requestData, callback, it[0])
        } else {
            // An empty or null list also lands here, reporting not supported.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(MultiActionRunnable(request, if(type.element == 1) c7.b_2.g("picture_not_support") else c7.b_2.g("video_not_support"), 5))
        }
    }
}
