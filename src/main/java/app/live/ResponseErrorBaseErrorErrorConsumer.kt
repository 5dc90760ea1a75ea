package app.live

import functions.ValueConsumer
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

/**
 * Routes each value it receives to one callback method, picked by the mode fixed at construction;
 * with a null callback, neither the call nor the cast happens.
 */
class ResponseErrorBaseErrorErrorConsumer(val mode: Int, val callback: BaseResponseHandler<*>?) : ValueConsumer {
    override fun accept(value: Any?) {
        // Mode 0 goes to onResponse, and mode 2 and every unlisted number go to onResponseBase;
        // modes 1, 3 and 4 need a non-null Throwable.
        when (this.mode) {
            0 -> callback?.onResponse(value as BaseResponse<*>?)
            1 -> callback?.onError(value as Throwable)
            2 -> callback?.onResponseBase(value as BaseResponse<*>?)
            3 -> callback?.onError(value as Throwable)
            4 -> callback?.onError(value as Throwable)
            else -> callback?.onResponseBase(value as BaseResponse<*>?)
        }
    }
}
