/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 0, 2 and any
 * unlisted kind go to onError, 1 and 4 to onResponse, and 3 to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherSeven(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * When callback is null the safe call skips the cast too; otherwise a wrongly typed value
     * throws ClassCastException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onError(o as Throwable)
            1 -> callback?.onResponse(o as BaseResponse<*>)
            2 -> callback?.onError(o as Throwable)
            3 -> callback?.onResponseBase(o as BaseResponse<*>)
            4 -> callback?.onResponse(o as BaseResponse<*>)
            else -> callback?.onError(o as Throwable)
        }
    }
}
