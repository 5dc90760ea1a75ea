/*
 * Handles clicks for several unrelated screens, choosing the branch by the integer type given at
 * construction and casting the held target to the class that branch expects. Type 0 sends the gift
 * tagged on a gift dialog's send button. Type 1 opens the recharge route. Type 2 checks the
 * profile edit form and submits it, or shows a toast for the first check that fails. Type 3 runs a
 * call card's primary action. Type 4 sends a typed chat message over the WebSocket and also posts
 * it to the local chat event stream. Type 5 starts a paid call request, guarded by a global call
 * status and a timeout. Any other type cancels a Dialog.
 */
package app.gift3

import app.account.AccountManager
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.cache.LiveMsgSpanBuilder.MarkupFactory
import com.lorsavio.meet.R
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
import com.pelrito.meet.biz.live.BaseLiveDorriDexMessageExtra
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.registration.UserInfoRequest
import app.account.util.ContentLengthResolver
import decorator.UserDecoratorManager
import app.dialog.LoadingDialogController
import live.socket.WebSocketService
import functions.RxFunctions
import app.live.dialog.DorriDexDialog
import http.RequestBodies
import strings.StringResources
import app.json.GsonHolder
import app.live.CallFailureConsumer
import app.live.CallResponseConsumer
import app.live.FailureConsumer
import live.LiveApiService
import app.live.LiveRoomEvents
import app.live.ResponseConsumer
import livecall.CallGiftHandler
import app.dorridex.DorriDexManager
import app.gift.call.GiftInputWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dispatch.ServiceFactory
import observers.CallbackObserver
import org.json.JSONObject
import app.video.CallCardView
import schedulers.IoScheduler
import router.Router
import service.UserService
import app.call.state.WelroRoController
import userinfo.UpdateUserInfoCallback
import app.common.JsonUtil
import app.common.LogBuffer
import app.common.ToastHelper
import java.util.ArrayList
import java.util.HashMap

/**
 * The target is held as Any and cast only inside the chosen branch, so a type paired with the
 * wrong target class throws ClassCastException at click time, not at construction.
 */
class GiftClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                var target = target as ConversationGiftDialog
                var defaultInt = 0
                LogBuffer.Holder.instance.debug("log2", "点击了某个礼物")
                val vh = target.binding
                // The gift comes from a view tag stored under R.id.gift; if the tag is missing or
                // is not a GiftSend, the click does nothing.
                val gift = vh.header.sendButton.getTag(R.id.gift)
                val giftSend = gift as? GiftSend ?: return
                // The gift is sent only when the dialog has a presenter, and onResult(8) is called
                // on the dialog before the presenter receives the gift.
                if (giftSend != null && target.giftSendPresenter != null) {
                    target.onResult(8)
                    target.giftSendPresenter!!.onSendGift(
                        giftSend
                    )
                }
            }
            1 -> {
                // The route is built through the static Router.build, and recharge_type 2 is
                // passed to the recharge screen.
                Router.getInstance()
                Router.build("/recharge/center").withInt("recharge_type", 2).navigation()
            }
            2 -> {
                var target = target as ProfileEditView
                var avatar: String? = ""
                // With no presenter nothing happens, not even a toast; otherwise avatar ends up
                // holding whichever tip the first failed check chose.
                if (target.presenter != null) {
                    // Checks run in a fixed order: avatar present, then free photos, free videos,
                    // nickname, birthday and language; only the first failure is reported.
                    if (target.presenter!!.hasAvatar) {
                        var freePhotosCount = 0
                        val photoHandler = target.presenter!!.view.photoHandler
                        // Items with coins == 0 are counted only when itemCount exceeds 1.
                        // Example: a photo list with coins 0, 5, 0 counts 2 free photos, which on
                        // a type-two account is below 3, so the photos tip is shown with 3 as the
                        // minimum.
                        if (photoHandler != null && photoHandler.itemCount > 1) {
                            for (media in photoHandler.items) {
                                if (media.coins == 0) {
                                    freePhotosCount = freePhotosCount + 1
                                }
                            }
                        }
                        when {
                            // the tip text carries a <minCount/> placeholder for the required amount
                            ContentLengthResolver.isTypeTwoAccount() && freePhotosCount < 3 -> {
                                avatar = StringResources.getString("free_photos_not_enough_tips")
                                    .replace("<minCount/>", "3")
                            }
                            else -> {
                                // The video count follows the same rule as photos: nothing is
                                // counted unless itemCount exceeds 1.
                                var freeVideosCount = 0
                                val videoHandler = target.presenter!!.view.videoHandler
                                if (videoHandler != null && videoHandler.itemCount > 1) {
                                    for (media in videoHandler.items) {
                                        if (media.coins == 0) {
                                            freeVideosCount = freeVideosCount + 1
                                        }
                                    }
                                }
                                // Accounts that are not type-two skip the video requirement;
                                // type-two accounts need at least one free video.
                                if (!ContentLengthResolver.isTypeTwoAccount() || freeVideosCount >= 1) {
                                    // The nickname is taken from signInput; a null text becomes
                                    // "", and the trim predicate removes leading and trailing
                                    // spaces and control characters.
                                    val nicknameText = target.presenter!!.view.binding.signInput.text
                                    val nickname =
                                        if (nicknameText == null) "" else nicknameText.toString().trim { it <= ' ' }
                                    if (TextUtils.isEmpty(nickname)) {

                                        avatar = StringResources.getString("nickname_empty_tips")
                                    } else {
                                        // avatar is reused here to hold the trimmed cancelText
                                        // text, which is sent as the birthday; if it is empty,
                                        // avatar is overwritten with the birthday tip.
                                        avatar = target.presenter!!.view.binding.cancelText.text.toString()
                                            .trim { it <= ' ' }
                                        if (TextUtils.isEmpty(avatar)) {

                                            avatar = StringResources.getString("birthday_empty_tips")
                                        } else {
                                            // The language value comes from birthText and is
                                            // trimmed the same way.
                                            val language: String =
                                                target.presenter!!.view.binding.birthText.text.toString()
                                                    .trim { it <= ' ' }
                                            if (TextUtils.isEmpty(language)) {

                                                avatar = StringResources.getString("language_empty_tips")
                                            } else {
                                                // The about text comes from nicknameInput; if it is
                                                // empty after trimming, the "hello" string resource
                                                // is sent instead.
                                                val about = target.presenter!!.view.binding.nicknameInput.text
                                                val about1 = if (about == null) "" else about.toString()
                                                    .trim { it <= ' ' }
                                                var request = UserInfoRequest()
                                                request.nickname = nickname
                                                request.birthday = avatar
                                                request.language = language
                                                request.about = (
                                                    if (TextUtils.isEmpty(about1)) StringResources.getString(
                                                        "hello"
                                                    ) else about1
                                                )
                                                // The loading dialog is shown before the request
                                                // starts and is handed to UpdateUserInfoCallback
                                                // together with the presenter.
                                                var progressDialog = LoadingDialogController(target.presenter!!.activity)
                                                progressDialog.show()
                                                val callback = UpdateUserInfoCallback(target.presenter!!, progressDialog)
                                                // The request is serialized to JSON with the shared
                                                // Gson instance and wrapped as the request body.
                                                val body = GsonHolder.gson.toJson(request)
                                                val userService = ServiceFactory.create(
                                                    "https://api.service.example",
                                                    "HOST",
                                                    "https://api.service.example",
                                                    UserService::class.java
                                                )
                                                // The network call runs on the IO scheduler and
                                                // delivers its result on the main thread; the
                                                // success and failure consumers are both tagged 3
                                                // and share the same callback.
                                                userService.updateUserInfo(RequestBodies.create(body))
                                                    .subscribeOn(IoScheduler.IO)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                        CallbackObserver(
                                                            ResponseConsumer(3, callback),
                                                            FailureConsumer(3, callback),
                                                            RxFunctions.EMPTY_ACTION,
                                                            RxFunctions.EMPTY_CONSUMER
                                                        )
                                                    )
                                                // Returning here skips the toast below, because the
                                                // submit path reports its result through the
                                                // callback.
                                                return
                                            }
                                        }
                                    }
                                } else {
                                    avatar = StringResources.getString("free_videos_not_enough_tips")
                                        .replace("<minCount/>", "1")
                                }
                            }
                        }
                    } else {

                        avatar = StringResources.getString("avatar_empty_tips")
                    }
                    // Every path that reaches this line has set avatar to one of the tip strings
                    // above.
                    ToastHelper.show(avatar)
                }
            }
            3 -> {
                var target = target as CallCardView
                // presenter is force-unwrapped, so a call card without a presenter throws here.
                target.presenter!!.performPrimaryAction()
            }
            4 -> {
                var target = target as GiftInputWidget
                val session = target.callViewModel
                var str = (target.etInput.value as EditText).text.toString()
                // Empty input sends nothing, but the input field is still cleared afterwards.
                if (str.length > 0) {
                    // The message has type 301, the channel of the current DorriDex item (null
                    // when there is none), and an extra that carries the view model's call channel
                    // name.
                    val message = LiveRoomChatMessage<Any>()
                    val currentRoom = DorriDexManager.currentItem
                    message.channelId = currentRoom?.channelId
                    val extra = BaseLiveDorriDexMessageExtra()
                    extra.setCallChannelName(session.channelName)
                    message.contentObj = extra
                    message.messageType = 301
                    message.content = str
                    // fromUserId is null when no account is signed in.
                    message.fromUserId = AccountManager.accountInfo?.userInfo?.userId
                    val account = AccountManager.accountInfo
                    if (account != null) {
                        val userInfo = account.userInfo
                        if (userInfo != null) {
                            // Link-user data is attached only when both an account and its
                            // userInfo exist; decorators are added only when the user id is
                            // non-null.
                            val user = LiveRoomMsgLinkDataUser(userInfo)
                            val userId = userInfo.userId
                            if (userId != null) {
                                val decorCache = UserDecoratorManager.instance
                                val decorators = decorCache.getUserDecorators(userId)
                                if (decorators != null) {
                                    // Cached decorators are stored on the user as a JSON string.
                                    user.userDecorators = JsonUtil.toJson(decorators)
                                }
                                // If the decorator cache has not loaded, a load is started, but
                                // labels are still read from currentDecorators right away,
                                // whatever that holds at this moment.
                                if (!decorCache.loaded) {
                                    decorCache.loadCurrentUserDecoratorList()
                                }
                                user.labels = decorCache.currentDecorators
                            }
                            val linkUsers = ArrayList<LiveRoomMsgLinkDataUser>()
                            linkUsers.add(user)
                            message.linkUserData = linkUsers
                        }
                    }
                    // The socket payload is serialized before the display copy below is changed,
                    // so the markup prefix never reaches the server.
                    WebSocketService.instance.emit(JSONObject(GsonHolder.gson.toJson(message)), "liveMsgEvent")
                    val pkg = LiveRoomChatMessagePkg()
                    val messages = ArrayList<LiveRoomChatMessage<Any>>()
                    // The display copy is built from the sent message, and its content is
                    // rewritten to the user markup, then ": ", then the text.
                    val displayMessage = LiveRoomChatMessage<Any>(message)
                    // With no account, the markup is built from an empty user id.
                    val fromUserId = AccountManager.accountInfo?.userInfo?.userId ?: ""
                    displayMessage.content = (
                        StringBuilder().append(MarkupFactory.formatUserMarkup(fromUserId)).append(": ")
                            .append(message.content).toString()
                    )
                    messages.add(displayMessage)
                    pkg.setMessage(messages)
                    // A package holding this one message is pushed to chatMessageEvent, so the
                    // sender sees their own message.
                    LiveRoomEvents.chatMessageEvent.accept(pkg)
                }
                (target.etInput.value as EditText).setText("")
            }
            5 -> {
                var target = target as DorriDexDialog
                // A floating video call is hung up first, before the call-status check.
                if (WelroRoController.isFloatShowing) {
                    WelroRoController.hangupVideoCall(true, true)
                }
                var roomInfo = target.roomInfo
                // Any non-zero callStatus counts as busy; on zero the status becomes 1, and the
                // timeout task is posted to the main handler to run after 30000 ms (30 s).
                if (DorriDexManager.callStatus != 0) {

                    ToastHelper.show(StringResources.getString("call_gift_error_user_busy"))
                } else {
                    DorriDexManager.callStatus = 1
                    DorriDexManager.mainHandler.postDelayed(
                        DorriDexManager.callTimeoutTask.value as Runnable,
                        30000L
                    )
                    // broadcasterId and itemCode may be null when the room info lacks those parts.
                    var broadcasterId = roomInfo.broadcasterInfo?.userId
                    var itemCode = roomInfo.callTicket?.itemCode
                    var channelId = roomInfo.channelId
                    var callback = CallGiftHandler(
                        roomInfo
                    )
                    var params: HashMap<String?, Any?> = hashMapOf()
                    params.put("broadcasterId", broadcasterId)
                    params.put("itemCode", itemCode)
                    params.put("roomId", channelId)
                    val body = GsonHolder.gson.toJson(params)
                    val liveApi = ServiceFactory.create(
                        "https://stream.service.example",
                        "HOST",
                        "https://stream.service.example",
                        LiveApiService::class.java
                    )
                    // With no account the authorization header is an empty string; otherwise it is
                    // "Bearer " followed by the token.
                    var authorization = ""
                    if (AccountManager.accountInfo != null) {
                        authorization = "Bearer " + AccountManager.accountInfo!!.token
                    }
                    // The response consumer is tagged 0 and the failure consumer is tagged 1, and
                    // both report to the same CallGiftHandler.
                    liveApi.requestDorriDex(authorization, RequestBodies.create(body))
                        .subscribeOn(IoScheduler.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            CallbackObserver(
                                CallResponseConsumer(0, callback),
                                CallFailureConsumer(1, callback),
                                RxFunctions.EMPTY_ACTION,
                                RxFunctions.EMPTY_CONSUMER
                            )
                        )
                }
                // The confirm event is logged and the dialog dismissed in both the busy case and
                // the started case.
                LiveLogServer.instance.log(LiveLogEvent.DorriDexPayDialogConfirm, BaseEventData())
                target.dismiss()
            }
            else -> {
                // Every type not listed above treats the target as a Dialog and cancels it.
                var target = target as Dialog
                target.cancel()
            }
        }
    }
}
