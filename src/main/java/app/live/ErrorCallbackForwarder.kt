/*
 * Routes one value to a response handler by type code: 1 goes to onResponse, 3 and 4 to
 * onResponseBase, and 0, 2 and every other code to onError as a Throwable.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

/** 把错误透传给 callback。 */
class ErrorCallbackForwarder(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        // A null callback skips the call without evaluating the cast, while a value of the wrong
        // kind for its branch throws.
        when (callbackType)
        {
            0 -> callback?.onError(any as Throwable)
            1 -> callback?.onResponse(any as BaseResponse<*>?)
            2 -> callback?.onError(any as Throwable)
            3 -> callback?.onResponseBase(any as BaseResponse<*>?)
            4 -> callback?.onResponseBase(any as BaseResponse<*>?)
            else -> callback?.onError(any as Throwable)
        }
    }
}
