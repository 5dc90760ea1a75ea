/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 0 and 2 go to
 * onResponse, 1, 3 and 4 to onError, and any other kind to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherEight(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * With a null callback the safe call skips both the call and its cast; otherwise a value of
     * the wrong type throws ClassCastException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onResponse(o as BaseResponse<*>)
            1 -> callback?.onError(o as Throwable)
            2 -> callback?.onResponse(o as BaseResponse<*>)
            3 -> callback?.onError(o as Throwable)
            4 -> callback?.onError(o as Throwable)
            else -> callback?.onResponseBase(o as BaseResponse<*>)
        }
    }
}
