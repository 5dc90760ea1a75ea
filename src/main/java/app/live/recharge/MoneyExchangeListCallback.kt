package app.live.recharge

import app.common.DisplayUtils
import app.live.ApiException
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.network.BaseResponse
import eh.i_2
import ph.g_2

class MoneyExchangeListCallback(
    emitter: g_2.a_2<List<MoneyExchange>>
) : BaseResponseHandler() {

    /**
     * Keeps the emitter under the i_2 type it is used through; the constructor takes it as
     * g_2.a_2.
     */
    private val emitter: i_2<List<MoneyExchange>> = emitter

    override fun onError(t: Throwable) {
        super.onError(t)
        emitter.onError(t)
    }

    override fun onResponse(baseResponse: BaseResponse?) {
        super.onResponse(baseResponse)
        if (!DisplayUtils.isSuccess(baseResponse)) {
            // Failed responses reach the stream as an ApiException that carries the response.
            emitter.onError(ApiException(baseResponse))
            return
        }
        // On success the stream gets exactly one list and then completes; null data throws here
        // instead.
        emitter.onNext(baseResponse!!.data!!)
        emitter.onComplete()
    }
}
