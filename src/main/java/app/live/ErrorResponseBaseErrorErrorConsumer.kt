/*
 * Routes each value it receives to one callback method, picked by the mode fixed at construction;
 * with a null callback, neither the call nor the cast happens.
 */
package app.live

import functions.ValueConsumer
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

class ErrorResponseBaseErrorErrorConsumer(val mode: Int, val callback: BaseResponseHandler<*>?) : ValueConsumer {
    override fun accept(value: Any?) {
        // Mode 1 goes to onResponse, and mode 2 and every unlisted number go to onResponseBase;
        // modes 0, 3 and 4 need a non-null Throwable.
        when (this.mode) {
            0 -> callback?.onError(value as Throwable)
            1 -> callback?.onResponse(value as BaseResponse<*>?)
            2 -> callback?.onResponseBase(value as BaseResponse<*>?)
            3 -> callback?.onError(value as Throwable)
            4 -> callback?.onError(value as Throwable)
            else -> callback?.onResponseBase(value as BaseResponse<*>?)
        }
    }
}
