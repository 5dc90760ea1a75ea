/*
 * Handles a tap on a gift in the chat gift panel. In ordinary mode the gift goes straight to the
 * presenter's sendGift. In ask mode it becomes a request to the chat partner: an animation and a
 * local banner play, a client event is logged, and an "onGiftAsk" command carrying the serialized
 * gift is sent through ChatManager. The presenter's unusedTimestamp is shared state that limits
 * asks to one per five seconds.
 */
package app.chat3

import android.text.TextUtils
import app.common.AppContextHolder
import app.account.AccountManager
import app.analytics.EventType
import app.chat2.ChatManager
import app.common.AnimationUtil
import app.common.LogBuffer
import app.common.ToastHelper
import app.gift2.GiftBannerAdapter
import app.imageload.DrawableHelper
import app.json.GsonHolder
import app.strings.StringsLoader
import com.google.android.exoplayer2.util.ColorParser
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.utils.logger.GiftLog
import com.pelrito.meet.utils.logger.LogServer
import org.json.JSONException
import org.json.JSONObject

class GiftAskHandler(
    val chatView: ChatPresenter,
    val askMode: Boolean?,
    val uuid: String
) : GiftBannerAdapter.OnGiftClickListener {
    override fun onGiftClick(giftSend: GiftSend) {
        // Gifts lacking a code or a coin price are ignored in both modes.
        if (giftSend.code == null || giftSend.coinPrice == null) {
            return
        }
        LogBuffer.Holder.instance.logInfo("log2", "点击了礼物，即将发送")
        // askMode is nullable, and a null value throws here instead of falling through to the send
        // branch.
        if (askMode!!) {
            // Throttle window: if the previous ask was at 10000 ms and this tap comes at 13000 ms,
            // 3000 < 5000, so only a toast is shown and no command is sent.
            if (System.currentTimeMillis() - chatView.unusedTimestamp < 5000) {
                var message: String? = ""
                // The toast text comes from the primary string table and falls back to
                // fallbackStrings when it is missing or empty there. It stays null if neither
                // table has the key.
                if (StringsLoader.strings != null && StringsLoader.strings!!
                        .containsKey("ask_gift_again")
                ) {
                    message = StringsLoader.strings!!["ask_gift_again"]
                }
                if (message == null || message.isEmpty()) {
                    if (StringsLoader.fallbackStrings != null && StringsLoader.fallbackStrings!!
                            .containsKey("ask_gift_again")
                    ) {
                        message = StringsLoader.fallbackStrings!!["ask_gift_again"]
                    }
                }
                ToastHelper.show(AppContextHolder.context, 0, message)
            } else {
                // The timestamp is stored before the empty-code check, so a tap with an empty code
                // still starts a new five-second window.
                chatView.unusedTimestamp = System.currentTimeMillis()
                if (!TextUtils.isEmpty(giftSend.code)) {
                    val speed = 1.0f
                    AnimationUtil.animate(
                        chatView.view!!.binding.giftPanel.giftAnimView,
                        0.0f,
                        0.0f,
                        0.0f,
                        speed,
                        AnimationEndListener(chatView.view, uuid)
                    )
                    // The uuid is set on the gift before it is serialized, so it travels inside
                    // the command content.
                    giftSend.uuid = uuid
                    val code = giftSend.code!!
                    val name = if (TextUtils.isEmpty(giftSend.name)) "" else giftSend.name!!
                    val log = GiftLog("gift", "im", uuid)
                    log.extData1 = "ask"
                    log.extData2 = code
                    log.extData3 = name
                    LogServer.instance.log(EventType.ClientEvent, log)
                    chatView.showGiftAnimation(
                        giftSend,
                        StringsLoader.getString("chat_ask_gift_self_1") + " " + chatView.title + " " + StringsLoader.getString(
                            "chat_ask_gift_self_2"
                        ),
                        DrawableHelper.createRoundedDrawable(
                            chatView.activity,
                            ColorParser.parseCssColor("#3C3C3C"),
                            30
                        ),
                        uuid
                    )
                    // The current time in milliseconds serves as both the commandId and the data
                    // timestamp.
                    val key = System.currentTimeMillis().toString()
                    val chatManager = ChatManager.Holder.instance
                    val toUserId: String = chatView.targetUserId ?: ""
                    // The sender id falls back to "" when there is no account or no user info.
                    val userId = if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null) AccountManager.accountInfo!!.userInfo!!.userId else ""
                    val content = GsonHolder.gson.toJson(giftSend)
                    // If building the JSON fails, command is null, and sendCommandMessage is still
                    // called with that null.
                    val command: String? = try {
                        val data = JSONObject()
                        data.put("fromUserId", userId)
                        data.put("content", content)
                        data.put("timestamp", key)
                        val msg = JSONObject()
                        msg.put("code", "200")
                        msg.put("command", "onGiftAsk")
                        msg.put("commandId", key)
                        msg.put("data", data)
                        msg.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    chatManager.sendCommandMessage(toUserId, "onGiftAsk", command)
                }
            }
        } else {
            chatView.sendGift(giftSend, uuid)
        }
    }
}
