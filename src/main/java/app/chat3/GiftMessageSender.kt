/*
 * Runs after a gift purchase succeeds. It reads the new coin balance from the JSON response,
 * updates CoinManager and the panel's coin text, and then sends a private "gift" message to the
 * chat target through RongIM. The message body is a JSON string holding the gift code and both
 * users' display names.
 */
package app.chat3

import app.account.AccountManager
import app.actions.CoinManager
import app.gift2.Callback
import com.google.gson.JsonObject
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.im.message.SingleJsonMsg
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.json.JSONObject

class GiftMessageSender(
    val chatView: ChatPresenter,
    val giftSend: GiftSend,
    val giftReceive: GiftReceive
) : Callback<Any?> {
    override fun accept(`object`: Any?) {
        // The argument is cast to a Gson JsonObject, so any other type throws ClassCastException.
        val res = `object` as JsonObject
        if (res.has("coins") && giftSend.coinPrice != null) {
            val coins = res["coins"].asInt
            // A negative balance skips both the balance update and the message, and so does a
            // response without "coins".
            if (coins >= 0) {
                CoinManager.Holder.instance.updateCoins(coins)
                chatView.view!!.binding.giftPanel.coinsText.text = coins.toString()
                val data = JSONObject()
                try {
                    data.put("giftCode", giftReceive.giftCode)
                    val account = AccountManager.accountInfo
                    data.put(
                        "fromUserName",
                        if (account == null || account.userInfo == null) "" else AccountManager.accountInfo!!.userInfo!!.nickname
                    )
                    data.put("toUserName", chatView.title)
                } catch (ignored: Exception) {
                    return
                }
                val text = data.toString()
                val sender = AccountManager.accountInfo
                val msg = SingleJsonMsg.obtain(
                    text, "gift",
                    if (sender == null || sender.userInfo == null) "" else AccountManager.accountInfo!!.userInfo!!.userId,
                    chatView.targetUserId, ""
                )
                val message = Message.obtain(
                    chatView.targetUserId,
                    Conversation.ConversationType.PRIVATE,
                    msg
                )
                // The same JSON text is passed as both the push content and the push data.
                RongIM.getInstance()
                    .sendMessage(message, text, text, EmptySendMessageCallback())
            }
        }
    }
}
