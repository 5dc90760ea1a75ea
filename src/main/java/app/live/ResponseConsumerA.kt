/*
 * Forwards one result to an optional BaseResponseHandler, with the fixed kind choosing the
 * callback: kinds 0, 3 and 4 cast the result to Throwable for onError, kind 1 goes to onResponse,
 * and kind 2 and every other value go to onResponseBase.
 */
package app.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import functions.ValueConsumer

class ResponseConsumerA(private val kind: Int, private val listener: BaseResponseHandler<*>?) :
    ValueConsumer {

    /**
     * The cast runs before the null-safe call, so a result of the wrong class throws even when
     * listener is null.
     */
    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                val error = result as Throwable

                listener?.onError(error)
            }
            1 -> {
                val response = result as BaseResponse<*>

                listener?.onResponse(response)
            }
            2 -> {
                val response = result as BaseResponse<*>

                listener?.onResponseBase(response)
            }
            3 -> {
                val error = result as Throwable

                listener?.onError(error)
            }
            4 -> {
                val error = result as Throwable

                listener?.onError(error)
            }
            else -> {
                val response = result as BaseResponse<*>

                listener?.onResponseBase(response)
            }
        }
    }

}
