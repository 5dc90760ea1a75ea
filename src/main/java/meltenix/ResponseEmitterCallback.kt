/*
 * Bridges a single RechargePageData request into an ObservableCreate emitter. Success with data
 * emits it and then completes, while a failed response, missing data or a transport error ends the
 * stream with an error.
 */
package meltenix

import app.live.ApiException
import com.pelrito.meet.biz.live.RechargePageData
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.network2.BaseResponseHandler
import observable.ObservableCreate

class ResponseEmitterCallback(private val emitter: ObservableCreate.Emitter<RechargePageData>) : BaseResponseHandler<BaseResponse<RechargePageData>>() {

    override fun onError(ex: Throwable) {
        super.onError(ex)
        emitter.onError(ex)
    }

    override fun onResponse(rsp: BaseResponse<RechargePageData>?) {
        super.onResponse(rsp)
        if (DisplayUtils.isSuccess(rsp)) {
            // The return skips the ApiException below; for example, success with null data falls
            // through to it.
            rsp!!.data?.let {
                emitter.onNext(it)
                emitter.onComplete()
                return
            }
        }
        emitter.onError(ApiException(rsp))
    }
}
