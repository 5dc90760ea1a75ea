package com.pelrito.meet.biz.reader.jsapi

import app.live.room.BarrageRunnable
import com.android.billingclient.api.m0_2
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class MediaCheckConsumer(
    private val type : yi.p_2,
    private val handler: NetworkJSApiHandler,
    private val request: JSRequest,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : zj.g_2
) : io.reactivex.functions.Consumer<List<String>?> {
    /**
     * Same checks as PictureCheckConsumer; failures are shown through BarrageRunnable instead.
     */
    override fun accept(it: List<String>?) {
        if (!it.isNullOrEmpty() && ((type.element == 1 && handler.isImageFile(it[0]))
                    || (type.element == 2 && m0_2.c(it[0]).let { length -> length > 0L && length < 20900L }))) {
            handler.uploadLocalFile(request, requestData, callback, it[0])
        } else {
            // An empty pick is reported as unsupported too.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(BarrageRunnable(1, request, if(type.element == 1) c7.b_2.g("picture_not_support") else c7.b_2.g("video_not_support")))
        }
    }
}
