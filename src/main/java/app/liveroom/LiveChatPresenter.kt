/*
 * Turns room lifecycle callbacks and sent chat text into calls on the optional LiveRoomCallbacks
 * listener, a socket emit and a local chat event. A sent message is built by buildChatMessage,
 * which subclasses extend, and is emitted as liveMsgEvent. A copy with a user markup prefix then
 * goes to LiveRoomEvents.chatMessageEvent. channelId is copied into each message, so it should be
 * assigned before sending, or messages carry null. The companion's openVideoCall starts the call
 * screen for a call held in shared controller state.
 */
package app.liveroom

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.cache.LiveMsgSpanBuilder
import app.call.provider.VideoCallProvider
import app.call.provider.VideoCallProviderStore
import app.call.state.WelroRoController
import app.callback.LiveRoomListener
import app.common.DisplayUtils
import app.common.JsonUtil
import app.common.SoundPlayer
import app.json.GsonHolder
import app.live.LiveRoomCallbacks
import app.live.LiveRoomEvents
import router.Router
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import decorator.UserDecoratorManager
import live.socket.WebSocketService
import org.json.JSONObject

open class LiveChatPresenter(
    @JvmField val activity: FragmentActivity,
    @JvmField val listener: LiveRoomCallbacks?
) : LiveRoomListener {
    @JvmField
    var channelId: String? = null

    /**
     * The listener gets the title text even when it is null or empty; only non-empty text is sent
     * and published.
     */
    override fun onMessage(message: String?) {
        listener?.onTitleChanged(message)
        if (message.isNullOrEmpty()) {
            return
        }
        val chatMessage = buildChatMessage(message)
        // The message is serialized with Gson and parsed back into an org.json object, which is
        // the form the socket emit takes.
        val jsonObject = JSONObject(GsonHolder.gson.toJson(chatMessage))
        WebSocketService.instance.emit(jsonObject, "liveMsgEvent")
        val chatMessagePkg = LiveRoomChatMessagePkg()
        val convertedMessages: MutableList<LiveRoomChatMessage<Any>> = mutableListOf()
        val data = LiveRoomChatMessage<Any>(chatMessage)
        // With no account the markup is built from an empty user id.
        val userMarkup = LiveMsgSpanBuilder.MarkupFactory.formatUserMarkup(
            AccountManager.getAccountInfo()?.userInfo?.userId.orEmpty()
        )
        // Only the local copy gets the prefix, e.g. text hi becomes "<markup>: hi". The emitted
        // JSON was made before this step, so it keeps the plain text.
        data.content = "${userMarkup}: ${chatMessage.content}"
        convertedMessages.add(data)
        chatMessagePkg.setMessage(convertedMessages)
        LiveRoomEvents.chatMessageEvent.accept(chatMessagePkg)
    }

    final override fun onEnter() {
        listener?.dismissDialogs()
    }

    final override fun onLeave() {
        listener?.onRoomClosed()
    }

    override fun onMute() {
        listener?.onRoomResume()
    }

    final override fun onShow() {
        listener?.hideGiftPanel()
    }

    override fun onHide() {
        listener?.showDorriDexPanel()
    }

    final override fun onRefresh() {
        // No-op
    }

    /**
     * Builds a type 301 message from the current account. Without an account, fromUserId is null
     * and linkUserData is never assigned.
     */
    open fun buildChatMessage(text: String): LiveRoomChatMessage<Any> {
        return LiveRoomChatMessage<Any>().apply {
            channelId = this@LiveChatPresenter.channelId
            messageType = 301
            content = text
            fromUserId = AccountManager.getAccountInfo()?.userInfo?.userId
            
            AccountManager.getAccountInfo()?.userInfo?.let { userInfo ->
                val userData = LiveRoomMsgLinkDataUser(userInfo)
                userInfo.userId?.let { userId ->
                    val manager = UserDecoratorManager.instance
                    // The sender's decorators are added as JSON only when the manager already
                    // returns them for this id.
                    manager.getUserDecorators(userId)?.let { decorators ->
                        userData.userDecorators = JsonUtil.toJson(decorators)
                    }
                    // Loading is only started here; the labels below are read from
                    // currentDecorators straight after, whatever that load has reached.
                    if (!manager.loaded) {
                        manager.loadCurrentUserDecoratorList()
                    }
                    val labels = DisplayUtils.toLabels(manager.currentDecorators)
                    userData.labels = labels
                }
                // linkUserData holds exactly one entry, the sender.
                val linkUserList: MutableList<LiveRoomMsgLinkDataUser> = mutableListOf()
                linkUserList.add(userData)
                linkUserData = linkUserList
            }
        }
    }

    open fun notifyListenerReady() {
        listener?.onMicStateChanged(1)
    }

    companion object {
        @JvmStatic
        fun openVideoCall() {
            val call = WelroRoController.pendingVideoCall
            if (call != null) {
                SoundPlayer.getInstance().play(
                    WelroRoController.liveActivityRef?.get(),
                    SoundPlayer.callingSoundPath,
                    true
                )
                val args = Bundle().apply {
                    putString("is_bg_call", "false")
                    // Register the call under a key so the call screen can look it up
                    val provider = VideoCallProvider(call)
                    val store = VideoCallProviderStore.Holder.instance
                    // The call screen receives only this key, so the provider has to be in the
                    // store before navigation runs. The key is the provider's hash code as text.
                    val providerId = provider.hashCode().toString()
                    store.providers.put(providerId, provider)
                    putString("video_call_provider_id", providerId)
                }
                Router.getInstance()
                    .build("/live/oncallview")
                    .with(args)
                    .navigation()
            }
        }
    }
}
