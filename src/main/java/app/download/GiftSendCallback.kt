/*
 * Reports one Boolean to result after the base handler has seen the answer or the error, so the
 * asker learns whether the gift went through.
 */
package app.download

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.network.BaseResponse

/**
 * Answer of a gift sent in reply to an ask-gift prompt: code 0 reports success to [result],
 * any other answer or a failed request reports failure. [gift], [amount] and [triggerType] are
 * the ask being answered.
 */
class GiftSendCallback(
    val result: (Boolean) -> Unit,
    val gift: GiftItemBean?,
    val amount: Long?,
    val triggerType: String?
) : BaseResponseHandler<Any?>() {
    override fun onResponse(data: Any?) {
        super.onResponse(data)
        // A null answer counts as failure; an answer of any type other than BaseResponse throws
        // here.
        val response = data as BaseResponse<*>?
        result.invoke(response != null && response.code == 0)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        result.invoke(false)
    }
}
