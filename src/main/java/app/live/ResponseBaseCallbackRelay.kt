/*
 * Routes a value to a response handler by type code: 0 and 4 go to onResponseBase, 3 to
 * onResponse, and 1, 2 and every other code to onError as a Throwable.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

/** 第二个 ResponseBase 中继变体。 */
class ResponseBaseCallbackRelay(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        // A null callback skips the call without evaluating the cast; a null value makes only the
        // onError branches throw.
        when (callbackType)
        {
            0 -> callback?.onResponseBase(any as BaseResponse<*>?)
            1 -> callback?.onError(any as Throwable)
            2 -> callback?.onError(any as Throwable)
            3 -> callback?.onResponse(any as BaseResponse<*>?)
            4 -> callback?.onResponseBase(any as BaseResponse<*>?)
            else -> callback?.onError(any as Throwable)
        }
    }
}
