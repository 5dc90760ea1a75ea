/*
 * Forwards one result to an optional BaseResponseHandler by the fixed kind: kinds 0 and 2 and
 * every value outside 0 to 4 cast it to Throwable for onError, kinds 1 and 3 go to onResponse, and
 * only kind 4 goes to onResponseBase.
 */
package app.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import functions.ValueConsumer

class ResponseConsumerB(private val kind: Int, private val listener: BaseResponseHandler<*>?) :
    ValueConsumer {

    /**
     * With a null listener no callback runs, but a null or mismatched result still throws at the
     * cast.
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
                val error = result as Throwable

                listener?.onError(error)
            }
            3 -> {
                val response = result as BaseResponse<*>

                listener?.onResponse(response)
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
