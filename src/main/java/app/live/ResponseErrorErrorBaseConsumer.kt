package app.live

import functions.ValueConsumer
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

/**
 * Routes each value it receives to one callback method, picked by the mode fixed at construction;
 * with a null callback, neither the call nor the cast happens.
 */
class ResponseErrorErrorBaseConsumer(val mode: Int, val callback: BaseResponseHandler<*>?) : ValueConsumer {
    override fun accept(value: Any?) {
        // Mode 0 goes to onResponse and mode 3 to onResponseBase; modes 1 and 2 and every other
        // number need a non-null Throwable.
        when (this.mode) {
            0 -> callback?.onResponse(value as BaseResponse<*>?)
            1 -> callback?.onError(value as Throwable)
            2 -> callback?.onError(value as Throwable)
            3 -> callback?.onResponseBase(value as BaseResponse<*>?)
            else -> callback?.onError(value as Throwable)
        }
    }
}
