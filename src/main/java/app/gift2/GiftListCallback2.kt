/*
 * Handles the gift-list response: on code 0 with non-null data it replaces GiftModel.activityGifts
 * with a fresh list holding the returned gifts, while other responses and errors leave the current
 * list untouched.
 */
package app.gift2

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.network.BaseResponse

class GiftListCallback2 : BaseResponseHandler<Any?>() {
    override fun onResponse(obj: Any?) {
        val response = obj as BaseResponse<List<GiftSend>>?
        if (response != null && response.code == 0 && response.data != null) {
            val gifts = ArrayList<GiftSend>()
            GiftModel.activityGifts = gifts
            gifts.addAll(response.data!!)
        }
    }

    override fun onError(t: Throwable) {
        val message = t.message
    }
}
