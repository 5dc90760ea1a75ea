/*
 * Routes each value it receives to one callback method, picked by the mode fixed at construction;
 * for modes other than 5, a null callback skips both the call and the cast.
 */
package app.live

import functions.ValueConsumer
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

class ErrorResponseErrorErrorResponseBaseConsumer(val mode: Int, val callback: BaseResponseHandler<*>?) : ValueConsumer {
    override fun accept(value: Any?) {
        // Modes 1 and 4 go to onResponse and mode 5 to onResponseBase; modes 0, 2 and 3 and every
        // other number need a non-null Throwable.
        when (this.mode) {
            0 -> callback?.onError(value as Throwable)
            1 -> callback?.onResponse(value as BaseResponse<*>?)
            2 -> callback?.onError(value as Throwable)
            3 -> callback?.onError(value as Throwable)
            4 -> callback?.onResponse(value as BaseResponse<*>?)
            5 -> callback!!.onResponseBase(value as BaseResponse<*>?)
            else -> callback?.onError(value as Throwable)
        }
    }
}
