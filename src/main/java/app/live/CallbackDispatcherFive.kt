/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 1, 3 and 4 go
 * to onError, while 0, 2 and any other kind go to onResponse.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherFive(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * When callback is null, nothing is called and the cast is never evaluated, so any value is
     * accepted.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onResponse(o as BaseResponse<*>)
            1 -> callback?.onError(o as Throwable)
            2 -> callback?.onResponse(o as BaseResponse<*>)
            3 -> callback?.onError(o as Throwable)
            4 -> callback?.onError(o as Throwable)
            else -> callback?.onResponse(o as BaseResponse<*>)
        }
    }
}
