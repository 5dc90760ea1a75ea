/*
 * Bridges one exchange-list request into an Rx ObservableEmitter: a failure or non-success
 * response ends the stream with onError, while success emits the response data, cast unchecked to
 * a list of MoneyExchange, and then completes.
 */
package app.live.recharge

import app.common.DisplayUtils
import app.live.ApiException
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.network.BaseResponse
import io.reactivex.ObservableEmitter

class MoneyExchangeListCallback(
    emitter: ObservableEmitter<List<MoneyExchange>>
) : BaseResponseHandler<BaseResponse<*>>() {

    /**
     * Keeps the emitter under the i_2 type it is used through; the constructor takes it as
     * ObservableEmitter.
     */
    private val emitter: ObservableEmitter<List<MoneyExchange>> = emitter

    override fun onError(t: Throwable) {
        super.onError(t)
        emitter.onError(t)
    }

    override fun onResponse(baseResponse: BaseResponse<*>?) {
        super.onResponse(baseResponse)
        if (!DisplayUtils.isSuccess(baseResponse)) {
            // The early return keeps onNext and onComplete from following the error.
            emitter.onError(ApiException(baseResponse))
            return
        }
        @Suppress("UNCHECKED_CAST")
        emitter.onNext(baseResponse!!.data!! as List<MoneyExchange>)
        emitter.onComplete()
    }
}
