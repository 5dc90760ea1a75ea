/*
 * Forwards one result to an optional BaseResponseHandler by the fixed kind: kinds 0, 3 and 4 cast
 * it to Throwable for onError, kinds 1 and 2 go to onResponseBase, and only values outside 0 to 4
 * reach onResponse.
 */
package app.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import functions.ValueConsumer

class ResponseConsumerE(private val kind: Int, private val listener: BaseResponseHandler<*>?) :
    ValueConsumer {

    /**
     * Each branch casts before the null-safe call, so a result of the wrong class throws whether
     * or not a listener is set.
     */
    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                val error = result as Throwable

                listener?.onError(error)
            }
            1 -> {
                val response = result as BaseResponse<*>

                listener?.onResponseBase(response)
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

                listener?.onResponse(response)
            }
        }
    }

}
