/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 0, 2 and any
 * unlisted kind go to onError, 1 and 3 to onResponse, and 4 to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherSix(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * A null callback turns every branch into a no-op, since the safe call also skips its
     * argument's cast.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onError(o as Throwable)
            1 -> callback?.onResponse(o as BaseResponse<*>)
            2 -> callback?.onError(o as Throwable)
            3 -> callback?.onResponse(o as BaseResponse<*>)
            4 -> callback?.onResponseBase(o as BaseResponse<*>)
            else -> callback?.onError(o as Throwable)
        }
    }
}
