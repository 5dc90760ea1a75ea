/*
 * Receives the server reply to a gift send and clears the presenter's sending flag on both error
 * and response. On success it hands the payload to the coin callback on the main thread.
 */
package app.gift3

import app.gift2.Callback
import app.gift2.GiftModel
import app.network2.BaseResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.JsonObject
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.network.BaseResponse

class GiftSendResponseCallback(private val presenter: GiftSendPresenter, private val uuid: String?, private val giftSend: GiftSend, private val receiveCallback: Callback<JsonObject>) : BaseResponseHandler<BaseResponse<JsonObject>>() {

    override fun onError(t: Throwable) {
        super.onError(t)
        presenter.sending = false
        AndroidSchedulers.mainThread().scheduleDirect(GiftTask(0))
    }

    override fun onResponse(data: BaseResponse<JsonObject>?) {
        super.onResponse(data)
        presenter.sending = false
        data?.let { responseBody ->
            GiftModel.logResponse(
                "im",
                uuid!!,
                responseBody.code.toString(),
                giftSend.code!!
            )
            // Only code 0 with a non-null data body counts as success; other codes are only
            // logged.
            if (responseBody.code == 0 && responseBody.data != null) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    // 调用金币扣减的callback
                    receiveCallback.accept(responseBody.data!!)
                }
            }
        }
    }

}
