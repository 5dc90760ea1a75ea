/*
 * Forwards one result to an optional BaseResponseHandler by the fixed kind: kinds 0 and 2 and
 * every value outside 0 to 4 go to onResponseBase, kinds 1, 3 and 4 cast it to Throwable for
 * onError, and no kind reaches onResponse.
 */
package app.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import functions.ValueConsumer

class ResponseConsumerD(private val kind: Int, private val listener: BaseResponseHandler<*>?) :
    ValueConsumer {

    /**
     * A null listener turns each branch into a bare cast, which still throws for a null or
     * mismatched result.
     */
    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as BaseResponse<*>

                listener?.onResponseBase(response)
            }
            1 -> {
                val error = result as Throwable

                listener?.onError(error)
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
