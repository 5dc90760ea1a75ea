/*
 * Forwards one result to an optional BaseResponseHandler by the fixed kind: kind 0 goes to
 * onResponse, kinds 3 and 4 to onResponseBase, and kinds 1 and 2 and every value outside 0 to 4
 * cast it to Throwable for onError.
 */
package app.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import functions.ValueConsumer

class ResponseConsumerC(private val kind: Int, private val listener: BaseResponseHandler<*>?) :
    ValueConsumer {

    /**
     * The caller must pass a result matching the kind, because each branch casts before calling
     * and a mismatch throws.
     */
    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as BaseResponse<*>

                listener?.onResponse(response)
            }
            1 -> {
                val error = result as Throwable

                listener?.onError(error)
            }
            2 -> {
                val error = result as Throwable

                listener?.onError(error)
            }
            3 -> {
                val response = result as BaseResponse<*>

                listener?.onResponseBase(response)
            }
            4 -> {
                val response = result as BaseResponse<*>

                listener?.onResponseBase(response)
            }
            else -> {
                val error = result as Throwable

                listener?.onError(error)
            }
        }
    }

}
