/*
 * Stores the gift list answer into GiftModel.allGifts, which findGift searches; only a reply with
 * code 0 and data replaces it, so errors and other codes keep the old list.
 */
package app.gift2

import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler

/**
 * 礼物列表的回调
 */
internal class GiftListCallback : BaseResponseHandler<BaseResponse<List<GiftSend>>>() {

    override fun onResponse(response: BaseResponse<List<GiftSend>>?) {
        if (response != null) {
            if (response.code == 0) {
                if (response.data != null) {
                    val list = ArrayList<GiftSend>()
                    GiftModel.allGifts = list
                    list.addAll(response.data!!)
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        t.message
    }
}
