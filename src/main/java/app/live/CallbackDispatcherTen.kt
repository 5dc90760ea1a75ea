/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 0, 3 and any
 * unlisted kind go to onError, 1 and 4 to onResponse, and 2 and 5 to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherTen(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * With a null callback nothing runs, not even the cast; a value of the wrong type otherwise
     * throws ClassCastException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onError(o as Throwable)
            1 -> callback?.onResponse(o as BaseResponse<*>)
            2 -> callback?.onResponseBase(o as BaseResponse<*>)
            3 -> callback?.onError(o as Throwable)
            4 -> callback?.onResponse(o as BaseResponse<*>)
            5 -> callback?.onResponseBase(o as BaseResponse<*>)
            else -> callback?.onError(o as Throwable)
        }
    }
}
