/*
 * Handles the server's reply to a sent gift: a reply with a coins field posts a CoinUpdateTask to
 * the main thread, then posts listener.onGiftSent there, and a reply without coins does nothing.
 */
package app.gift2

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.JsonObject
import com.pelrito.meet.biz.gift.GiftSend

// 更新用户剩余金币
class GiftSendCallback(
    private val giftSend: GiftSend,
    private val presenter: GiftPresenter
) : Callback<JsonObject> {
    override fun accept(data: JsonObject) {
        if (data.has("coins")) {
            if (giftSend.coinPrice != null) {
                // 更新金币
                val coins = data.get("coins").asInt
                // A negative count returns from accept, so the listener is not notified either; a
                // null coinPrice skips only the coin update.
                if (coins < 0) {
                    return
                }
                AndroidSchedulers.mainThread().scheduleDirect(CoinUpdateTask(coins, presenter))
            }
            // 赠送礼物之后的回调
            val listener = presenter.listener
            if (listener != null) {
                AndroidSchedulers.mainThread()
                    .scheduleDirect { listener.onGiftSent(giftSend) }
            }
        }
    }
}
