/*
 * Runs one video call screen: the constructor checks the call data, picks a call controller, joins
 * the channel, then starts loading the other user's profile, their gift list and the message
 * component. If the call data is incomplete, it closes the activity and returns the call state
 * machine to idle. The end of a call goes through finishCall, which clears RtcManager state and
 * routes to endCall, then schedules follow-up tasks at 300, 500 and 700 ms. endCall reports the
 * hang-up, releases the player and closes the activity. Boolean flags make each of these steps run
 * once, and view callbacks drive gifts, text chat, camera, follow, report and the mic toggle.
 */
package app.videochat

import com.pelrito.meet.biz.liv.model.OppositeUser

import app.account.AccountManager
import app.analytics.EventType
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.avatar.OssImageUrl
import app.gift2.GiftPresenterListener
import app.call.event.RtcManager
import app.call.event.VideoCallManager
import app.callcard.CallCardManager
import app.call.state.IdleCallState
import app.chat2.ChatManager
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.liv.induce.mvp.InduceActivity
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.liv.model.VideoChatMessage
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.CameraSwitchLog
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TextChatEventLog
import app.account.util.CameraRedDotChecker
import app.account.util.EventStreams
import app.account.util.PermissionList
import androidx.core.content.ContextCompat
import app.dialog.ActionDialog
import app.dialog.LoadingDialogController
import app.dialog.ReportDialog
import app.friend.FriendCache
import gift.GiftListLoadedCallback
import app.gift2.GiftModel
import app.gift2.GiftPresenter
import app.gift2.TaskRunnable
import app.permission.PermissionRequester
import strings.StringResources
import app.imageload.ImageLoader
import app.imageload.DrawableHelper
import app.imageload.ImageOptions
import input.InputPresenter
import input.MessageListHost
import app.videochat2.VideoChatComponent
import videocall.AgoraVideoCallController
import app.videocall.VideoCallSession
import prefs.Prefs
import app.meltaren.RechargePopup
import router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import notch.ScreenUtils2
import socket.WebSocketService
import io.reactivex.disposables.Disposable
import util.queue.StringQueue
import track.ClickTracker
import callrecord.CallNotifier
import app.common.LogBuffer
import app.common.SoundPlayer
import app.common.ToastHelper
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class VideoChatPresenter(
    @JvmField var activity: VideoChatActivity,
    chatLayout: VideoChatLayout,
    @JvmField var videoCall: VideoCall?
) : VideoChatView {
    /**
     * Set by releasePlayer so the player is destroyed and the exit event is logged once, even
     * though both endCall and onDestroy call it.
     */
    @JvmField
    var mReleased = false
    /**
     * Makes finishCall run at most once per presenter, whatever number of end signals arrive.
     */
    @JvmField
    var mEndCallInProgress = false
    /**
     * Filled by userInfoCallback. The gift, recharge and incoming-text paths return early while it
     * is null, and initInfoPresenter dereferences it with !!.
     */
    @JvmField
    var mOppositeUserInfo: UserInfo? = null
    /**
     * Created lazily by initInfoPresenter on the first gift, recharge or text event that needs it.
     * onDestroy clears its handler.
     */
    @JvmField
    var infoPresenter: GiftPresenter? = null
    /**
     * Built on the first showInput call and reused after that.
     */
    @JvmField
    var mInputPresenter: InputPresenter? = null
    /**
     * Lets reportHangUp send once. finishCall on another device calls reportHangUp and then
     * endCall(…, false), which calls it again, so the second call is a no-op.
     */
    @JvmField
    var mHangUpReported = false
    /**
     * Guards the whole endCall body so sound, hang-up and finish happen once.
     */
    @JvmField
    var mHangUpStarted = false
    /**
     * Keeps startPlayer from starting the controller twice.
     */
    @JvmField
    var mPlayerStarted = false
    /**
     * True until the first accepted gift from the other user. That gift is shown after 1000 ms,
     * and later gifts are shown at once.
     */
    @JvmField
    var mFirstGift = true
    /**
     * Starts true and is flipped by toggleMic. The same value goes to the controller and to the
     * layout icon.
     */
    @JvmField
    var micEnabled = true
    /**
     * Taken from OppositeUser.of(videoCall) at construction. Profile and gift-list loading in init
     * only run when it is non-empty.
     */
    @JvmField
    var mOppositeUserId: String? = null
    /**
     * Read from VideoCallManager's inCall flag at construction. It is used here only to label the
     * enter log as caller or callee.
     */
    @JvmField
    var mIsCaller = false
    /**
     * Assigned only when the call passes the checks in init, so every cast to VideoChatLayout
     * elsewhere relies on that branch having run.
     */
    lateinit var chatView: ShownView
    /**
     * Stays null when init rejected the call. The ?. calls tolerate that, while startPlayer uses
     * !!.
     */
    @JvmField
    var player: VideoCallController? = null
    /**
     * Set right after join. userInfoCallback logs the milliseconds from here until the profile
     * arrives.
     */
    @JvmField
    var mCallStartTime: Long = 0
    /**
     * Message list component. addMessage and scrollToPosition reach it with !!, so they require
     * the valid-call path of init.
     */
    @JvmField
    var mMessagePresenter: VideoChatComponent? = null
    /**
     * The chatEvents subscription made at the end of init. onDestroy disposes it.
     */
    @JvmField
    var mDisposable: Disposable? = null

    /** The gifts the opposite user can receive, once loaded. */
    var supportGifts: List<com.pelrito.meet.biz.gift.GiftSend> = emptyList()

    /**
     * Handed to the controller's join call so controller events reach this presenter.
     */
    @JvmField
    val playerCallback: VideoCallController.CallListener = CallListenerAdapter(this)

    /**
     * Answers the second fetchUser in init. It only starts an avatar load into AvatarPreloadTarget
     * and touches no view.
     */
    @JvmField
    val preloadCallback = ValueCallback<UserInfo> { info ->
        LogBuffer.Holder.instance.logInfo("log2VideoChat", "onPreload opposite user info:$info")
        // Nothing is loaded when the profile or its thumbnail URL is null. An empty URL still
        // loads, with an empty-string model.
        if (info != null && info.avatarThumbUrl != null) {
            val requests = ImageLoader.with(activity)
            val avatarThumbUrl = info.avatarThumbUrl
            // Wraps a non-empty thumbnail URL in OssImageUrl. For example "" stays a plain ""
            // model, while any other string becomes OssImageUrl(url).
            val model: Any = if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!)
            requests.load(model).into(AvatarPreloadTarget(info))
        }
    }

    /**
     * Answers the first fetchUser in init and fills the header: name, country, avatar, follow
     * button and, for fast-match-free calls, the call card price.
     */
    @JvmField
    val userInfoCallback = ValueCallback<UserInfo> { info ->
        LogBuffer.Holder.instance.logInfo(
            "log2VideoChat",
            "onLoad OppositeUserInfo:" + (System.currentTimeMillis() - mCallStartTime)
        )
        // A null profile is only logged, so mOppositeUserInfo stays null and gift, recharge and
        // text features stay inactive.
        if (info == null) {
            LogBuffer.Holder.instance.logError("log2VideoChat", "return user info is null.")
        } else {
            LogBuffer.Holder.instance.logInfo("log2VideoChat", "onCall: userinfo=$info")
            // Storing the profile here is what unlocks showGiftPanel, sendGift, showRechargePopup
            // and onReceiveTextMessage.
            mOppositeUserInfo = info
            val layout = chatView as VideoChatLayout
            layout.setNickName(info.nickname)
            val country = info.country
            // A null or empty country is shown as "USA".
            layout.setCountry(if (TextUtils.isEmpty(country)) "USA" else country)
            // Gender 1 picks the male placeholder. Any other value, including null, picks the
            // female one.
            val placeholder = DrawableHelper.loadDrawable(
                if (info.gender == 1) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png"
            )
            val avatarThumbUrl = info.avatarThumbUrl
            val requests = ImageLoader.with(layout.context)
            val model: Any = if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!)
            requests.load(model).placeholder(placeholder).apply(ImageOptions.circleOptions()).into(layout.avatarView)
            // Only an explicit true hides the follow button. False or null leave it visible.
            if (info.isFriend == true) {
                layout.followButton.visibility = View.GONE
            }
            val accountInfo = AccountManager.accountInfo
            // Counts as VIP only when both the account and its userInfo are present. Otherwise the
            // normal price applies.
            val vip = if (accountInfo != null && accountInfo.userInfo != null) {
                AccountManager.accountInfo!!.userInfo!!.isVip
            } else {
                false
            }
            // Picks the profile's vipUnitPrice for VIP users, otherwise unitPrice.
            val vipUnitPrice = if (vip) info.vipUnitPrice else info.unitPrice
            val call = videoCall!!
            // Only fast-match-free calls rebind the call card here, using the profile-based price
            // and a ScriptResultCallback. Other calls keep the binding made at the end of init.
            if (call.isFastMatchFree) {
                // Missing values become -1. For example, callFreeSeconds null and vipUnitPrice 30
                // bind (-1, 30).
                val callFreeSeconds = call.callFreeSeconds?.toInt() ?: -1
                val unitPrice = vipUnitPrice?.toInt() ?: -1
                layout.callCardView.bind(callFreeSeconds, unitPrice, ScriptResultCallback(layout))
            }
        }
    }

    /**
     * Order matters: the activity is registered with VideoCallManager before any check, so the
     * manager sees it even if the call is rejected.
     */
    init {
        VideoCallManager.SingletonHolder.instance.videoChatActivity = activity
        mOppositeUserId = OppositeUser.of(videoCall)
        // Captured once here, before the controller joins, so later changes to inCall do not
        // relabel this call.
        mIsCaller = VideoCallManager.SingletonHolder.instance.inCall
        val call = videoCall
        if (call != null) {
            LogBuffer.Holder.instance.logInfo(
                "log2VideoChat",
                "ChatActivity RtcToken: livecall:event$call ChannelName:${call.channelName} fromUserId:${call.fromUserId} toUserId:${call.toUserId} oppositeUserId:$mOppositeUserId"
            )
        }
        // A usable call needs a non-empty fromUserId, rtcToken and channelName. Otherwise the else
        // branch finishes the activity and switches to IdleCallState, and nothing below runs.
        if (call != null && !TextUtils.isEmpty(call.fromUserId) && !TextUtils.isEmpty(call.rtcToken)
            && !TextUtils.isEmpty(call.channelName)
        ) {
            // Logs entry to the chat room with the caller or callee role, then logs the chosen SDK
            // number as the chat_state event.
            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(call.channelName, "chatroom", if (mIsCaller) "caller" else "callee", "enter")
            )
            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(call.channelName, "chat_state", "" + call.chooseVideoSdk, "")
            )
            // Assigned before anything below casts chatView to VideoChatLayout.
            this.chatView = chatLayout
            // A videoPlayMode of exactly "player" selects VideoCallSession. Any other value,
            // including null, uses AgoraVideoCallController.
            val callController: VideoCallController = if ("player" == call.videoPlayMode) {
                VideoCallSession(activity)
            } else {
                AgoraVideoCallController(activity)
            }
            // player is set before join, so callbacks fired during join already find it.
            this.player = callController
            callController.join(call, playerCallback)
            this.mCallStartTime = System.currentTimeMillis()
            // An empty opposite id skips both the profile fetch and the gift-list update, so the
            // header and gift features never fill in.
            if (!TextUtils.isEmpty(this.mOppositeUserId)) {
                FriendCache.Holder.instance.fetchUser(this.activity, this.mOppositeUserId!!, false, this.userInfoCallback)
                GiftModel.updateUserSupportGiftList(this.mOppositeUserId!!, UserSupportGiftCallback(this))
            }
            // The message component is created and bound to the channel here. Every later
            // addMessage depends on it.
            val messagePresenter = VideoChatComponent(activity)
            mMessagePresenter = messagePresenter
            messagePresenter.view.setChannelName(call.channelName)
            (chatView as VideoChatLayout).setupMessageView(messagePresenter.view)
            LogBuffer.Holder.instance.logInfo("log2VideoChat", "start preload opposite user info:$mOppositeUserId")
            // Unlike the fetch above, this preload runs even when the id is null or empty, passing
            // "" instead.
            FriendCache.Holder.instance.fetchUser(activity, mOppositeUserId ?: "", false, this.preloadCallback)
            // Incremented once per call that passes the checks.
            ClickTracker.Holder.instance.count++
            if (Prefs.getBoolean(app.common.AppContextHolder.context, "SUGAR_Setting", "ENABLE_DEMSG", false)) {
                // The developer message is shown only when the SUGAR_Setting pref ENABLE_DEMSG is
                // true.
                val s = VideoCallManager.SingletonHolder.instance.devMessageText()
                (chatView as VideoChatLayout).showDvMessage(s)
            }
            // In anchor mode the tip text is chosen in order: the server's broadcasterCallDesc
            // with its own colour, else "random_match" for free calls, else "private_call".
            if (CallRole.isAnchorMode) {
                val str: String?
                val broadcasterCallDescColourCode: Int
                if (!TextUtils.isEmpty(call.broadcasterCallDesc)) {
                    str = call.broadcasterCallDesc
                    // The colour code must be a string Color.parseColor accepts, or parsing throws
                    // before the tip is shown.
                    broadcasterCallDescColourCode = Color.parseColor(call.broadcasterCallDescColourCode)
                } else if (call.isFree == true) {
                    str = StringResources.get("random_match")
                    broadcasterCallDescColourCode = ContextCompat.getColor(activity, R.color.color_6pnRDa)
                } else {
                    str = StringResources.get("private_call")
                    broadcasterCallDescColourCode = ContextCompat.getColor(activity, R.color.color_FSNt8h)
                }
                val callFreeTypeTip = (chatView as VideoChatLayout).callFreeTypeTip
                // The tip stays hidden when the chosen text is empty. A colour of 0, for example a
                // parsed "#00000000", leaves the existing text colour unchanged.
                if (!TextUtils.isEmpty(str)) {
                    callFreeTypeTip.visibility = View.VISIBLE
                    callFreeTypeTip.text = str
                    if (broadcasterCallDescColourCode != 0) {
                        callFreeTypeTip.setTextColor(broadcasterCallDescColourCode)
                    }
                }
            }
            // Binds the card from the call's own fields, with -1 for a missing value. For example,
            // callFreeSeconds 60 and unitPrice null bind (60, -1) with no callback.
            val callFreeSeconds = call.callFreeSeconds?.toInt() ?: -1
            val unitPrice = call.unitPrice?.toInt() ?: -1
            (chatView as VideoChatLayout).callCardView.bind(callFreeSeconds, unitPrice, null)
            // Subscribed last, so chat events are only handled once the views and message
            // component exist.
            mDisposable = EventStreams.chatEvents.subscribe(ChatEventConsumer(this))
        } else {
            LogBuffer.Holder.instance.logInfo("log2VideoChat", "FromUserId or Token or ChannelName is Empty")
            this.activity.finish()
            VideoCallManager.SingletonHolder.instance.stateMachine.switchState(IdleCallState.InstanceHolder.instance)
        }
    }

    /**
     * Idempotent through mReleased. The channel name in the exit log falls back to "" when there
     * is no call.
     */
    fun releasePlayer() {
        if (!mReleased) {
            mReleased = true
            player?.destroy()
            val call = this.videoCall
            val channelName = if (call == null) "" else call.channelName
            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(channelName, "chatroom", "exit", "")
            )
        }
    }

    /**
     * Runs once through mHangUpStarted. The steps go in order: notify, log, report the hang-up
     * unless isCancel, release the player, play the hang-up sound, tell VideoCallManager, and
     * finish the activity. isCancel true skips the server hang-up report.
     */
    fun endCall(reason: String?, hangUpReason: String?, isCancel: Boolean) {
        if (mHangUpStarted) return
        mHangUpStarted = true
        CallNotifier.instance.track(activity, true, !isCancel)
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            LiveCallEventLog(videoCall!!.channelName, "hang", "chatting", reason)
        )
        if (!isCancel) {
            reportHangUp(hangUpReason)
        }
        releasePlayer()
        SoundPlayer.Holder.instance.play(activity, SoundPlayer.hangupSoundPath, false)
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "doEndCall")
        activity.finish()
    }

    /**
     * Runs once through mEndCallInProgress. It resets the player and clears the shared RtcManager
     * publishing, canvas, channel and token state before choosing an end path.
     */
    fun finishCall(code: Int, reason: String?, hangUpReason: String?, isCurrentDevice: Boolean) {
        if (mEndCallInProgress) {
            return
        }
        mEndCallInProgress = true
        player?.reset()
        RtcManager.isPublishing = false
        RtcManager.clearCanvases()
        RtcManager.leaveChannel()
        RtcManager.isInCall = false
        RtcManager.rtcToken = null
        RtcManager.channelName = null
        // A reason other than "permission" splits on role. On the current device, endCall runs
        // with isCancel true, so no report is sent. From elsewhere, the hang-up is reported and
        // then endCall runs with isCancel false.
        if ("permission" != reason && CallRole.isAnchorMode) {
            if (isCurrentDevice) {
                endCall(reason, hangUpReason, true)
            } else {
                reportHangUp(hangUpReason)
                endCall(reason, hangUpReason, false)
            }
            // Anchors then get CallEndTask(2) on the main thread after 300 ms.
            AndroidSchedulers.mainThread().scheduleDirect(CallEndTask(2, this), 300L, TimeUnit.MILLISECONDS)
        } else if ("permission" != reason && !CallRole.isAnchorMode) {
            if (isCurrentDevice) {
                endCall(reason, hangUpReason, true)
            } else {
                reportHangUp(hangUpReason)
                endCall(reason, hangUpReason, false)
            }
            // Only calls with mode 1 get a follow-up screen after a non-anchor hang-up. Other
            // modes just end.
            if (videoCall!!.mode == 1) {
                // A fast-match-free call with the strategy's autoRematchAfterFreeCall set starts
                // matching again instead of showing any screen.
                if (videoCall!!.isFastMatchFree && StrategyManager.Holder.instance.getStrategy().autoRematchAfterFreeCall) {
                    VideoCallManager.SingletonHolder.instance.startMatching()
                } else {
                    val accountInfo = AccountManager.accountInfo
                    val oppositeUserInfo = mOppositeUserInfo
                    // A user whose isRecharge is not true (false or null), with the other profile
                    // loaded, is sent to InduceActivity. Anyone else gets the evaluation route.
                    if (accountInfo != null && accountInfo.userInfo != null
                        && AccountManager.accountInfo!!.userInfo!!.isRecharge != true && oppositeUserInfo != null
                    ) {
                        val context: Context = activity
                        val intent = Intent(context, InduceActivity::class.java)
                        intent.putExtra("userId", oppositeUserInfo.userId)
                        intent.putExtra("avatar", oppositeUserInfo.avatarThumbUrl)
                        intent.putExtra("nickName", oppositeUserInfo.nickname)
                        context.startActivity(intent)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("opposite_user_id", mOppositeUserId)
                        val nicknameInfo = mOppositeUserInfo
                        // Missing profile fields become "" and gender 0, so the evaluation page
                        // always receives every key.
                        bundle.putString("opposite_nickname", if (nicknameInfo == null) "" else nicknameInfo.nickname)
                        val avatarInfo = mOppositeUserInfo
                        bundle.putString("opposite_avatar_url", if (avatarInfo != null) avatarInfo.avatarThumbUrl else "")
                        bundle.putString("channel_name", videoCall!!.channelName)
                        val genderInfo = mOppositeUserInfo
                        bundle.putInt("opposite_gender", if (genderInfo != null) genderInfo.gender ?: 0 else 0)
                        Router.getInstance()
                        Router.build("/live/evaluation").with(bundle).navigation()
                    }
                }
            }
        } else {
            // Reason "permission" skips the role split. Passing isCurrentDevice as isCancel means
            // the hang-up is reported only when the end came from elsewhere.
            endCall(reason, hangUpReason, isCurrentDevice)
        }
        // For anchors the full sequence is CallEndTask(2) at 300 ms, DelayedCallRunnable(code) at
        // 500 ms, then CallEndTask(3) at 700 ms.
        if (CallRole.isAnchorMode) {
            AndroidSchedulers.mainThread().scheduleDirect(DelayedCallRunnable(code), 500L, TimeUnit.MILLISECONDS)
        }
        AndroidSchedulers.mainThread().scheduleDirect(CallEndTask(3, this, reason), 700L, TimeUnit.MILLISECONDS)
        // Publishes the call, which may be null, to callEndEvents subscribers after the end path
        // has been chosen.
        EventStreams.callEndEvents.accept(videoCall)
        // Queued call cards are flushed only when at least one is pending.
        if (CallCardManager.pendingCount > 0) {
            CallCardManager.flush()
        }
        val call = videoCall
        // The ChatEnd log is sent only when a call object exists.
        if (call != null) {
            LiveLogServer.instance.log(LiveLogEvent.ChatEnd, CallEventLog(call.fromUserId, call.toUserId))
        }
    }

    /**
     * Starts once through mPlayerStarted. The !! on player and videoCall assumes init accepted the
     * call. The notifier start time is stamped after start returns.
     */
    fun startPlayer() {
        if (mPlayerStarted) return
        mPlayerStarted = true
        LogBuffer.Holder.instance.logInfo("log2VideoChat", "初始化播放器Presenter中:${videoCall!!.videoPlayMode}")
        player!!.start()
        CallNotifier.instance.startTime = System.currentTimeMillis()
    }

    /**
     * Applies only outside anchor mode, when the strategy does not hide the banner, and for calls
     * that are not fast-match-free. For example, 60 seconds left shows the countdown and 61 hides
     * it.
     */
    fun showCoinBanner(remainSeconds: Long) {
        if (!CallRole.isAnchorMode && !StrategyManager.Holder.instance.getStrategy().hideCoinBanner) {
            if (videoCall!!.isFastMatchFree) {
                return
            }
            if (remainSeconds <= 60L) {
                (chatView as VideoChatLayout).showCoinBanner(remainSeconds)
            } else {
                (chatView as VideoChatLayout).hideCountdown()
            }
        }
    }

    /**
     * Sends hang-up type 1 once through mHangUpReported. A null channel, reason or opposite id is
     * sent as "".
     */
    fun reportHangUp(hangUpReason: String?) {
        if (mHangUpReported) return
        mHangUpReported = true
        val oppositeUserId = OppositeUser.of(videoCall)
        VideoCallManager.SingletonHolder.instance.hangUp(1, videoCall!!.channelName ?: "", hangUpReason ?: "", oppositeUserId ?: "")
    }

    /**
     * If the camera config is loaded and open, it logs "true" and switches the camera. Otherwise
     * it logs "false", refreshes a missing config and, once a config exists, offers a paid unlock
     * in a confirm dialog.
     */
    override fun onCameraClick() {
        val cameraManager = CameraRedDotChecker.SingletonHolder.instance
        val cameraConfig = cameraManager.cameraConfig
        if (cameraConfig != null && cameraConfig.isOpenCamera) {
            val accountInfo = AccountManager.accountInfo
            val userId = if (accountInfo != null && accountInfo.userInfo != null) {
                AccountManager.accountInfo!!.userInfo!!.userId
            } else {
                ""
            }
            LogServer.instance.logByType(EventType.CameraSwitchEvent, CameraSwitchLog(userId ?: "", "true"))
            switchCamera()
        } else {
            val accountInfo = AccountManager.accountInfo
            val userId = if (accountInfo != null && accountInfo.userInfo != null) {
                AccountManager.accountInfo!!.userInfo!!.userId
            } else {
                ""
            }
            LogServer.instance.logByType(EventType.CameraSwitchEvent, CameraSwitchLog(userId ?: "", "false"))
            if (cameraManager.cameraConfig == null) {
                cameraManager.refreshCameraConfig(App.instance!!)
            }
            // If the config is still null after the refresh attempt, no dialog is shown.
            val loadedConfig = cameraManager.cameraConfig
            if (loadedConfig != null) {
                // The dialog takes 78.2% of the screen width, for example 844 px on a 1080 px
                // screen.
                val windowWidth = (ScreenUtils2.getScreenWidth() * 0.782).toInt()
                val confirmView = LayoutInflater.from(activity).inflate(R.layout._dialog_videochat_reconfirm, null)
                val context: Context = activity
                confirmView.background = DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_1A1A1A), 5)
                val contentText = confirmView.findViewById<TextView>(io.rong.imkit.R.id.tv_content)
                val title = StringResources.get("turn_on_rear_camera")
                // With openCoins 100 and openDay 7 this gives "100 coins / 7 days", shown as the
                // title followed by that price in brackets in the primary colour.
                val price = String.format(
                    Locale.getDefault(), "%1\$d coins / %2\$d days",
                    Integer.valueOf(loadedConfig.openCoins), Integer.valueOf(loadedConfig.openDay)
                )
                val priceText = SpannableString(price)
                priceText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_primary)), 0, priceText.length,
                    33
                )
                val builder = SpannableStringBuilder()
                builder.append(title).append("(").append(priceText).append(")")
                contentText.text = builder
                confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_confirm).text = StringResources.get("yes")
                confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_cancel).text = StringResources.get("no")
                val dialog = ActionDialog(activity, confirmView, windowWidth, FrameLayout.LayoutParams.WRAP_CONTENT, R.style.DS_T)
                val confirmText = confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_confirm)
                val cancelText = confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_cancel)
                confirmText.setTextColor(activity.getColor(R.color.color_primary))
                cancelText.setTextColor(activity.getColor(R.color.color_d3d3d3))
                // Confirm hands the config and dialog to OpenCameraClickListener, and cancel only
                // dismisses. Tapping outside does not close the dialog.
                confirmText.setOnClickListener(OpenCameraClickListener(this, loadedConfig, dialog))
                cancelText.setOnClickListener(DismissClickListener(dialog))
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

    /**
     * Requires mOppositeUserId and mOppositeUserInfo to be non-null, because both use !!. Callers
     * check the profile first. An empty id is not passed on.
     */
    fun initInfoPresenter() {
        val giftPresenter = GiftPresenter(chatView as VideoChatLayout)
        infoPresenter = giftPresenter
        val oppositeUserId = mOppositeUserId!!
        if (!TextUtils.isEmpty(oppositeUserId)) {
            giftPresenter.oppositeUserId = oppositeUserId
        }
        giftPresenter.oppositeUserInfo = mOppositeUserInfo!!
        giftPresenter.listener = GiftPresenterListener(this, 1)
    }

    /**
     * Acts only on request code 17. It asks for the first two entries of audioAndCameraPermissions
     * (Arrays.copyOf pads with nulls if fewer exist) and handles the result on the main thread.
     */
    fun checkPermission(requestCode: Int) {
        if (requestCode == 17) {
            LogBuffer.Holder.instance.logInfo("log2VideoChat", "检查权限中")
            val permissionCallback = PermissionCallback(this)
            PermissionRequester(activity)
                .request(*Arrays.copyOf(PermissionList.audioAndCameraPermissions, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PermissionResultConsumer(permissionCallback))
        }
    }

    /**
     * Adds the message to the list flagged true, the received form, since sent messages use false.
     * In anchor mode it also logs receipt unless the sender is excluded.
     */
    fun onReceiveMessage(message: VideoChatMessage?) {
        if (message != null) {
            mMessagePresenter!!.presenter.addMessage(message.fromUserId, message.content, message.timestamp, true)
            val fromUserId = message.fromUserId
            val content = message.content
            val call = videoCall
            val channelName = if (call != null) call.channelName else ""
            val timestamp = message.timestamp
            if (CallRole.isAnchorMode) {
                // Text chat with the listed accounts is not reported.
                val excludedIds = listOf(
                    "1283675886800994304",
                    "1303600576940081152",
                    "1303601175089774592",
                    "1295279702818291712"
                )
                val excluded = !TextUtils.isEmpty(fromUserId) && excludedIds.isNotEmpty() && excludedIds.contains(fromUserId)
                // Each received timestamp is reported once; the cache keeps the latest 100.
                if (!excluded && !StringQueue.urls.contains(timestamp)) {
                    // Deduplication uses only the timestamp, so two messages sharing one timestamp
                    // string are logged once. The list is shared through StringQueue.urls.
                    StringQueue.urls.add(timestamp)
                    if (StringQueue.urls.size > 100) {
                        StringQueue.urls.removeAt(0)
                    }
                    val log = TextChatEventLog("receive", "call")
                    log.text = content
                    log.user_id = fromUserId
                    log.channel_name = channelName
                    // is_sender "0" marks a received message, and sendTextMessage uses "1".
                    log.is_sender = "0"
                    LogServer.instance.logByType(EventType.TextChatEvent, log)
                }
            }
        }
    }

    /**
     * Opens the coin_not_enough recharge popup tagged with the opposite id, then hides the
     * countdown banner.
     */
    override fun showRechargeDialog() {
        RechargePopup.launcher.showPopup(activity, "coin_not_enough", "mOppositeUserId：$mOppositeUserId", true)
        (chatView as VideoChatLayout).hideCountdown()
    }

    fun showDebugMessage(message: String?) {
        // Shown only when the SUGAR_Setting pref ENABLE_DEMSG is true.
        if (Prefs.getBoolean(app.common.AppContextHolder.context, "SUGAR_Setting", "ENABLE_DEMSG", false)) {
            (chatView as VideoChatLayout).showDvMessage(message)
        }
    }

    /**
     * The input field is cleared even when the text was empty and nothing was sent.
     */
    override fun sendInputText() {
        sendTextMessage((chatView as VideoChatLayout).currentInputText)
        (chatView as VideoChatLayout).inputEditText.setText("")
    }

    /**
     * Adds to the list like a received message but skips the anchor-mode logging in
     * onReceiveMessage.
     */
    fun showMessage(message: VideoChatMessage?) {
        if (message != null) {
            mMessagePresenter!!.presenter.addMessage(message.fromUserId, message.content, message.timestamp, true)
        }
    }

    /**
     * Empty text returns at once. Otherwise the message goes out twice: as a socket "messageEvent"
     * with toUserId, content and timestamp, and as an "onChat" command with code "200" and the
     * next command id through ChatManager. Both carry the same timestamp.
     */
    fun sendTextMessage(text: String?) {
        if (TextUtils.isEmpty(text)) return
        val jSONObject = JSONObject()
        val valueOf = System.currentTimeMillis().toString()
        try {
            jSONObject.put("toUserId", mOppositeUserId)
            jSONObject.put("content", text)
            jSONObject.put("timestamp", valueOf)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        WebSocketService.instance.emit("messageEvent", jSONObject)
        val accountInfo = AccountManager.accountInfo
        val id = if (accountInfo != null && accountInfo.userInfo != null) accountInfo.userInfo!!.userId else null
        val chatManager = ChatManager.Holder.instance
        val oppositeUserId = mOppositeUserId
        var command: String? = null
        try {
            val data = JSONObject()
            data.put("fromUserId", id)
            data.put("content", text)
            data.put("timestamp", valueOf)
            val commandJson = JSONObject()
            commandJson.put("code", "200")
            commandJson.put("commandId", chatManager.nextCommandId())
            commandJson.put("command", "onChat")
            commandJson.put("data", data)
            // If building the command fails, command stays null and is still passed to
            // sendCommand.
            command = commandJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ChatManager.sendCommand(oppositeUserId, "messageEvent", command)
        // Both sends have already happened here. A missing own user id only replaces the local
        // echo and the log with a failure toast.
        if (TextUtils.isEmpty(id)) {
            ToastHelper.Helper.show(StringResources.get("addmessage_failed"))
        } else {
            // The local echo uses a fresh timestamp, not the one sent with the message.
            val s1 = System.currentTimeMillis().toString()
            mMessagePresenter!!.presenter.addMessage(id, text, s1, false)
            val sendId = mOppositeUserId
            val call = videoCall
            val channelName = if (call != null) call.channelName else ""
            if (CallRole.isAnchorMode) {
                // Text chat with the listed accounts is not reported.
                val excludedIds = listOf(
                    "1283675886800994304",
                    "1303600576940081152",
                    "1303601175089774592",
                    "1295279702818291712"
                )
                // Unlike the receive path, the excluded-account check uses the recipient id, while
                // the log records the sender's own id.
                val excluded = !TextUtils.isEmpty(sendId) && excludedIds.isNotEmpty() && excludedIds.contains(sendId)
                if (!excluded) {
                    val log = TextChatEventLog("send", "call")
                    log.text = text
                    log.user_id = id
                    log.channel_name = channelName
                    log.is_sender = "1"
                    LogServer.instance.logByType(EventType.TextChatEvent, log)
                }
            }
        }
    }

    override fun scrollMessages() {
        // Scrolls to position 0 on each request.
        mMessagePresenter!!.presenter.scrollToPosition(0)
    }

    /**
     * Asks for confirmation before hanging up, using the same reconfirm layout as the camera
     * dialog. Confirm goes to HangupClickListener and cancel to CancelQuitClickListener. Neither
     * back nor an outside tap closes it.
     */
    override fun showEndDialog() {
        ClickTracker.track(mOppositeUserId, "Click Close Button", "toast")
        val windowWidth: Int = (ScreenUtils2.getScreenWidth() * 0.782).toInt()
        val confirmView = LayoutInflater.from(activity).inflate(R.layout._dialog_videochat_reconfirm, null)
        val context: Context = activity
        confirmView.background = DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_1A1A1A), 5)
        confirmView.findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = StringResources.get("chat_handup_reconfirm")
        confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_confirm).text = StringResources.get("confirm")
        confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_cancel).text = StringResources.get("cancel")
        val builder = ActionDialog(activity, confirmView, windowWidth, FrameLayout.LayoutParams.WRAP_CONTENT, R.style.DS_T)
        val confirmText = confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_confirm)
        val cancelText = confirmView.findViewById<TextView>(io.rong.sight.R.id.tv_cancel)
        confirmText.setOnClickListener(HangupClickListener(this, builder))
        cancelText.setOnClickListener(CancelQuitClickListener(this, builder))
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Does nothing until the profile is loaded, then tags the popup with the gift presenter's
     * opposite id.
     */
    override fun showRechargePopup() {
        if (mOppositeUserInfo == null) return
        if (infoPresenter == null) {
            initInfoPresenter()
        }
        val giftPresenter = infoPresenter!!
        RechargePopup.launcher.showRecharge(
            activity, true, "chatting", "OppositeUserId:" + giftPresenter.oppositeUserId
        )
    }

    /**
     * Clears pending handler work, disposes the chat-event subscription and releases the player.
     * The release is skipped if endCall already did it.
     */
    fun onDestroy() {
        val giftPresenter = infoPresenter
        if (giftPresenter != null) {
            giftPresenter.handler?.removeCallbacksAndMessages(null)
        }
        mDisposable?.dispose()
        releasePlayer()
    }

    /**
     * A camera switch is passed to the controller's prepare call.
     */
    override fun switchCamera() {
        player?.prepare()
    }

    /**
     * Needs the loaded profile. If no gifts are cached, it shows a loading dialog and reloads the
     * list, handing the dialog and panel arguments to GiftListLoadedCallback. Otherwise it opens
     * the panel at once, with "" for a null channel.
     */
    override fun showGiftPanel() {
        if (mOppositeUserInfo == null) return
        if (infoPresenter == null) initInfoPresenter()
        val giftPresenter = infoPresenter!!
        val context = activity
        val channelName = videoCall!!.channelName
        val isAnchor = CallRole.isAnchorMode
        val oppositeUserId = OppositeUser.of(videoCall)
        if (GiftModel.getAllGifts().isEmpty()) {
            val loadingDialog = LoadingDialogController(context)
            loadingDialog.show()
            GiftModel.updateUserSupportGiftList(
                oppositeUserId,
                GiftListLoadedCallback(loadingDialog, giftPresenter, context, channelName, isAnchor, oppositeUserId)
            )
        } else {
            giftPresenter.showGiftPanel(context, channelName ?: "", isAnchor, oppositeUserId)
        }
    }

    fun onPausePlayer() {
        // Forwards the pause only when a controller exists.
        player?.onPause()
    }

    /**
     * Drops empty text and ignores messages until the profile is loaded. The gift presenter is
     * created before the TextMessageRunnable is posted to the main thread, since that task may
     * need it.
     */
    fun onReceiveTextMessage(message: VideoChatMessage) {
        if (TextUtils.isEmpty(message.content)) return
        if (mOppositeUserInfo == null) return
        if (infoPresenter == null) initInfoPresenter()
        AndroidSchedulers.mainThread().scheduleDirect(TextMessageRunnable(2, this, message))
    }

    /**
     * Accepts only gifts whose sender equals the opposite user while the chat view is shown. Gifts
     * from anyone else, or with empty ids, are ignored.
     */
    fun onReceiveGift(receive: GiftReceive) {
        val oppositeUserId = OppositeUser.of(videoCall)
        if (!TextUtils.isEmpty(receive.fromUserId) && !TextUtils.isEmpty(oppositeUserId)
            && Objects.equals(receive.fromUserId, oppositeUserId) && chatView.isShown()
        ) {
            if (mOppositeUserInfo == null) return
            if (infoPresenter == null) initInfoPresenter()
            // The first gift of the call is shown after a short delay.
            if (mFirstGift) {
                mFirstGift = false
                AndroidSchedulers.mainThread().scheduleDirect(TaskRunnable(2, this, receive), 1000L, TimeUnit.MILLISECONDS)
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(GiftReceiveRunnable(this, receive))
            }
        }
    }

    fun refreshInfo() {
    }

    /**
     * Builds the input host and presenter on the first call and reuses them. Text entered there is
     * sent through sendTextMessage.
     */
    override fun showInput() {
        if (mInputPresenter == null) {
            val inputView = MessageListHost(activity)
            val inputPresenter = InputPresenter(inputView, (chatView as VideoChatLayout).contentLayer, object :
                InputPresenter.CallListener {
                override fun onSend(inputString: String?) {
                    sendTextMessage(inputString)
                }
            })
            mInputPresenter = inputPresenter
            inputView.setPresenter(inputPresenter)
        }
        mInputPresenter!!.show()
    }

    /**
     * Needs the loaded profile and a non-null uuid on the gift. After sending, it hides the
     * gift-ask view.
     */
    override fun sendGift(sendData: GiftSend) {
        if (mOppositeUserInfo == null) return
        if (infoPresenter == null) initInfoPresenter()
        val giftPresenter = infoPresenter!!
        val channelName = videoCall!!.channelName
        val oppositeUserId = OppositeUser.of(videoCall)
        val uuid = sendData.uuid!!
        giftPresenter.sendGift(activity, sendData, channelName ?: "", uuid, oppositeUserId)
        giftPresenter.view?.setGiftAskModelVisibility(View.GONE)
    }

    /**
     * Clearing the flag lets showCoinBanner show countdowns and stops finishCall from
     * auto-rematching this call.
     */
    override fun cancelFastMatchFree() {
        videoCall!!.isFastMatchFree = false
    }

    /**
     * A response with a non-zero code and a message shows that message. Otherwise, a data value of
     * true counts as success: it hides the follow button, publishes the id on followEvents and
     * fetches the profile again with the flag true.
     */
    override fun follow() {
        val oppositeUserId = OppositeUser.of(videoCall)
        SocialApi.followUser(oppositeUserId ?: "", object : BaseResponseHandler<BaseResponse<*>>() {
            override fun onError(e: Throwable) {
                LogBuffer.Holder.instance.logError("log2VideoChat", e.message)
            }

            override fun onResponse(response: BaseResponse<*>?) {
                if (response != null) {
                    if (response.code != 0 && response.msg != null) {
                        ToastHelper.Helper.show(response.msg)
                    } else if ((response.data as? Boolean) == true) {
                        ToastHelper.Helper.show(StringResources.get("follow_success"))
                        (chatView as VideoChatLayout).followButton.visibility = View.GONE
                        EventStreams.followEvents.accept(oppositeUserId)
                        FriendCache.Holder.instance.fetchUser(activity, mOppositeUserId ?: "", true, null)
                    }
                }
            }
        })
    }

    /**
     * Choosing a reason files a complaint against the opposite user. Cancelling does nothing.
     */
    override fun report() {
        ReportDialog(activity, object : ReportDialog.OnReportListener {
            override fun onReasonSelected(reason: String) {
                val oppositeUserId = OppositeUser.of(videoCall)
                SocialApi.complainUser(reason, StringResources.get("anchor_report"), oppositeUserId ?: "", ReportResponseSubscriber())
            }

            override fun onCancel() {}
        }).show()
    }

    /**
     * Does nothing without a controller. Otherwise it flips micEnabled and passes the new value to
     * setSpeakerEnabled and to the layout.
     */
    override fun toggleMic() {
        val callController = player
        if (callController != null) {
            micEnabled = !micEnabled
            callController.setSpeakerEnabled(micEnabled)
            (chatView as VideoChatLayout).setMicPhoneEnabled(micEnabled)
        }
    }

    companion object {
        @JvmStatic
        fun showPermissionDialog(presenter: VideoChatPresenter, permission: String?) {
            LogBuffer.Holder.instance.logInfo("log2VideoChat", "申请权限$permission")
            AlertDialog.Builder(presenter.activity)
                .setMessage(StringResources.get("need_permission_tip"))
                .setPositiveButton(StringResources.get("go_to_setting"), OpenSettingsClickListener(presenter))
                .setNegativeButton(StringResources.get("later"), PermissionDeniedClickListener(presenter))
                .create()
                .show()
        }
    }

    /** What a call controller reports back to: it gives the controller this presenter. */
    class CallListenerAdapter(@JvmField val presenter: VideoChatPresenter) : VideoCallController.CallListener
}
