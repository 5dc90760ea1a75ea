/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 0, 2, 3 and any
 * unlisted kind go to onError, 1 and 4 to onResponse, and 5 to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherTwo(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * A null callback makes each branch skip both the call and the cast of its argument.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onError(o as Throwable)
            1 -> callback?.onResponse(o as BaseResponse<*>)
            2 -> callback?.onError(o as Throwable)
            3 -> callback?.onError(o as Throwable)
            4 -> callback?.onResponse(o as BaseResponse<*>)
            5 -> callback?.onResponseBase(o as BaseResponse<*>)
            else -> callback?.onError(o as Throwable)
        }
    }
}
