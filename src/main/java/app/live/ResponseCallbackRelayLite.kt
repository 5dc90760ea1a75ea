/*
 * Routes a value to a response handler by type code: 0 and any code outside 0 to 4 go to
 * onResponse, 2 to onResponseBase, and 1, 3 and 4 to onError.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

class ResponseCallbackRelayLite(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        // This matches ResponseCallbackRouter except for the fallback branch, which calls
        // onResponse instead of onResponseBase.
        when (callbackType)
        {
            0 -> callback?.onResponse(any as BaseResponse<*>?)
            1 -> callback?.onError(any as Throwable)
            2 -> callback?.onResponseBase(any as BaseResponse<*>?)
            3 -> callback?.onError(any as Throwable)
            4 -> callback?.onError(any as Throwable)
            else -> callback?.onResponse(any as BaseResponse<*>?)
        }
    }
}
