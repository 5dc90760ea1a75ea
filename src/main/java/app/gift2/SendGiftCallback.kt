/*
 * Handles the answer to a gift send: it always clears GiftModel.isLoading, logs any received
 * response code with the gift code, and passes data to sendCallback only for code 0 with data
 * present.
 */
package app.gift2

import com.google.gson.JsonObject
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler

/**
 * 赠送礼物的回调
 */
internal class SendGiftCallback(
    private val gift: GiftSend,
    private val sendCallback: Callback<JsonObject>,
    private val forPage: String,
    private val randomId: String
) : BaseResponseHandler<BaseResponse<JsonObject>>() {

    override fun onResponse(response: BaseResponse<JsonObject>?) {
        GiftModel.isLoading = false
        if (response != null) {
            GiftModel.logResponse(forPage, randomId, response.code.toString() + "", gift.code!!)
            if (response.code == 0) {
                if (response.data != null) {
                    sendCallback.accept(response.data!!)
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        GiftModel.isLoading = false
        // The toast is posted to the main thread, where Android UI has to run, whatever thread
        // reports the error.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { app.common.ToastHelper.show(strings.StringResources.getString("error")) }
    }
}
