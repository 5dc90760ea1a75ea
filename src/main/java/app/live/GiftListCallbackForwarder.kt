/*
 * Routes a value to a response handler by type code: 1 goes to onResponse, 2 to onResponseBase,
 * and 0, 3 and 4 to onError. Any other code registers the response data as gift items first, then
 * passes the response to onResponseBase.
 */
package app.live

import com.pelrito.meet.biz.gift.GiftDisplay
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

/** 把礼物列表响应透传给 callback；其他变体分发错误/响应。 */
class GiftListCallbackForwarder(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        when (callbackType)
        {
            0 -> callback?.onError(any as Throwable)
            1 -> callback?.onResponse(any as BaseResponse<*>?)
            2 -> callback?.onResponseBase(any as BaseResponse<*>?)
            3 -> callback?.onError(any as Throwable)
            4 -> callback?.onError(any as Throwable)
            else -> {
                // Here the value and its data must be non-null, and the data must be a list; the
                // list elements are not checked at the cast. Gift items are registered even when
                // callback is null.
                val response = any as BaseResponse<*>
                @Suppress("UNCHECKED_CAST")
                GiftDisplay.Companion.addZuanshiGifts(response.data as List<com.pelrito.meet.biz.gift.GiftSend>)
                callback?.onResponseBase(response)
            }
        }
    }
}
