/*
 * After the server accepts a gift, stores the returned coin balance and tells the recipient about
 * the gift through a private IM message. GiftSendResponseCallback calls accept on the main thread
 * with the response data. giftReceive supplies the gift code, and the presenter supplies the
 * target id and title.
 */
package app.gift3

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

class GiftCoinCallback(private val giftSend: GiftSend,
                       private val presenter: GiftSendPresenter,
                       private val giftReceive: GiftReceive
                ) : Callback<JsonObject>
{
    override fun accept(data: JsonObject) {
        // Nothing happens unless the reply has a coins field and the gift has a price; a negative
        // balance is also ignored, and then no message is sent.
        if (data.has("coins") && giftSend.coinPrice != null) {
            val coinsRemain = data.get("coins").asInt
            if (coinsRemain < 0) return
            CoinManager.instance.updateCoins(coinsRemain)
            // 送给用户的礼物，直接发给Peer
            val remoteJsonObject = JSONObject()
            try{
                remoteJsonObject.put("giftCode", giftReceive.giftCode)
                remoteJsonObject.put("fromUserName", if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.nickname else "")
                remoteJsonObject.put("toUserName", presenter.title)
            }catch (e: Exception){
                return
            }


            val remoteJsonData = remoteJsonObject.toString()
            // The sender id is empty when there is no user info; the same JSON string is passed as
            // message content, push content and push data.
            val content = SingleJsonMsg.obtain(remoteJsonData, "gift", if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userId else "", presenter.targetId, "")
            val remoteMessage = Message.obtain(
                presenter.targetId,
                Conversation.ConversationType.PRIVATE,
                content
            )
            RongIM.getInstance().sendMessage(remoteMessage, remoteJsonData, remoteJsonData, MessageSendCallback())

        }
    }
}
