/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kinds 1, 3 and 4 go
 * to onError, while 0, 2 and any other kind go to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherThree(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    /**
     * If callback is null the safe call skips its argument, so no cast is attempted.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onResponseBase(o as BaseResponse<*>)
            1 -> callback?.onError(o as Throwable)
            2 -> callback?.onResponseBase(o as BaseResponse<*>)
            3 -> callback?.onError(o as Throwable)
            4 -> callback?.onError(o as Throwable)
            else -> callback?.onResponseBase(o as BaseResponse<*>)
        }
    }
}
