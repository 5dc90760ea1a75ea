/*
 * Serves two callback roles from one object. As a value consumer it casts its target to a response
 * handler and routes the value by type code. As a login completion listener it does nothing.
 */
package app.live

import com.facebook.login.LoginClient
import com.pelrito.meet.biz.gift.GiftDisplay
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

/** 把登录完成 (OnCompletedListener) 与礼物列表 (ValueConsumer) 整合成一个 callback。 */
class LoginAndGiftCallback(
    private val target: Any?,
    private val callbackType: Int,
) : ValueConsumer, LoginClient.OnCompletedListener
{
    override fun accept(any: Any?)
    {
        // Code 1 goes to onResponse, 2 to onResponseBase and 0 and 3 to onError; any other code
        // registers the response data as gift items and then calls onResponseBase.
        when (callbackType)
        {
            0 -> (target as BaseResponseHandler<*>?)?.onError(any as Throwable)
            1 -> (target as BaseResponseHandler<*>?)?.onResponse(any as BaseResponse<*>?)
            2 -> (target as BaseResponseHandler<*>?)?.onResponseBase(any as BaseResponse<*>?)
            3 -> (target as BaseResponseHandler<*>?)?.onError(any as Throwable)
            else -> {
                // A target that is not a response handler throws in every branch; a null target
                // only skips the callback, not the gift registration.
                val callback = target as BaseResponseHandler<*>?
                val response = any as BaseResponse<*>
                @Suppress("UNCHECKED_CAST")
                GiftDisplay.Companion.addZuanshiGifts(response.data as List<com.pelrito.meet.biz.gift.GiftSend>)
                callback?.onResponseBase(response)
            }
        }
    }

    override fun onCompleted(result: LoginClient.Result) {
        // The login fragment's own completion handler is not public in the served SDK.
    }
}
