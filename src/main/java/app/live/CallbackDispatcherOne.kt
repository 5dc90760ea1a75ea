/*
 * Passes a value received as a ValueConsumer to the handler, chosen by kind: kind 0 goes to
 * onResponse, 1, 3 and 4 to onError, and 2 and any other kind to onResponseBase.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class CallbackDispatcherOne(
    val kind: Int,
    val callback: BaseResponseHandler<*>?,
) : ValueConsumer {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> callback?.onResponse(o as BaseResponse<*>)
            1 -> callback?.onError(o as Throwable)
            2 -> callback?.onResponseBase(o as BaseResponse<*>)
            3 -> callback?.onError(o as Throwable)
            // Unlike the other branches, kind 4 uses a non-null assertion, so a null callback
            // throws NullPointerException here.
            4 -> callback!!.onError(o as Throwable)
            else -> callback?.onResponseBase(o as BaseResponse<*>)
        }
    }
}
