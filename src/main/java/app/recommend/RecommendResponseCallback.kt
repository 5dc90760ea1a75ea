/*
 * Turns one network response into a single broadcaster emission on an ObservableCreate emitter. A
 * request failure, an unsuccessful response or a response with no broadcaster ends the stream with
 * an error. Otherwise the first broadcaster in the list is emitted.
 */
package app.recommend

import com.pelrito.meet.biz.live.RecommendBroadcaster
import com.pelrito.meet.biz.live.RecommendInfo
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.live.ApiException
import app.network2.BaseResponseHandler
import observable.ObservableCreate
import io.reactivex.ObservableEmitter

/**
 * 继承BaseResponseHandler
 * 发射推荐主播
 */
class RecommendResponseCallback(emitter: ObservableCreate.Emitter<RecommendBroadcaster>) : BaseResponseHandler<Any?>() {

    /**
     * The ObservableCreate.Emitter is held through the ObservableEmitter interface.
     */
    private val emitter: ObservableEmitter<RecommendBroadcaster> = emitter

    /**
     * The base handler runs first, then the error is passed to the emitter.
     */
    override fun onError(t: Throwable) {
        super.onError(t)
        emitter.onError(t)
    }

    override fun onResponse(resp: Any?) {
        // Unchecked cast; a null response is passed as-is to DisplayUtils.isSuccess.
        val broadcasterResp = resp as BaseResponse<RecommendInfo>?
        super.onResponse(broadcasterResp)
        if (!DisplayUtils.isSuccess(broadcasterResp)) {
            emitter.onError(ApiException(broadcasterResp))
            return
        }

        // Null data, a null list or an empty list all give null; a list [a, b] yields a.
        val pick = broadcasterResp?.data?.broadcaster?.firstOrNull()
        if (pick == null) {
            emitter.onError(ApiException(broadcasterResp))
        } else {
            // No onComplete follows the item.
            emitter.onNext(pick)
        }
    }

}
