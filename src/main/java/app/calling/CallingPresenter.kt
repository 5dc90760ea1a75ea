/*
 * Drives the outgoing call screen. It reads call parameters from the launching intent and fills
 * the callee's profile from cached display info or from a profile fetch. It then plays the calling
 * sound and either schedules a hangup after a random delay (when isReviewPkg is set) or creates a
 * channel guarded by timeouts. All delayed work runs on one main-looper Handler, and
 * removePendingCallbacks cancels the timeout tasks. hangupLocal ends the call at most once through
 * hungUp, and postEndCallUpdate sends event 11 to the call state machine at most once through
 * endRequested.
 */
package app.calling

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.webkit.ValueCallback
import app.common.AppContextHolder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.CallRecordInfo
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.calling.CallingActivity
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.CallScenesEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import java.util.Random
import java.util.concurrent.TimeUnit
import app.imageload.ImageOptions
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.analytics.EventType
import app.avatar.OssImageUrl
import app.call.event.VideoCallManager
import app.call.state.IdleCallState
import app.callcard.CallCardManager
import app.common.LogBuffer
import app.common.SoundPlayer
import app.common.ToastHelper
import app.friend.FriendCache
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import app.listener.HtmlHelper
import app.network2.SocialApi
import calltype.CallTypeKeys
import callrecord.CallNotifier
import app.calllog.CallRecordStore
import io.reactivex.android.schedulers.AndroidSchedulers
import prefs.Prefs
import strings.StringResources

class CallingPresenter(callingActivity: CallingActivity, callingView: CallingView) : CallingViewContract {

    var activity: CallingActivity
    /**
     * Declared as ReconnectErrorListener, but every use here casts it to CallingView, so the
     * stored object must stay a CallingView.
     */
    var view: ReconnectErrorListener

    var toUserId: String? = null
    var sessionId: String? = null

    @JvmField
    var call: VideoCall? = null

    var callType = 1

    /**
     * -1 means no price came with the intent; the price is then taken from the callee's user info.
     */
    var presetUnitPrice = -1

    var callSource = 4

    var remoteName: String? = null

    var callStartTime: Long = 0

    /**
     * avatarLoaded and backgroundLoaded are set in init when cached display info had an avatar, so
     * a later userInfoCallback does not replace those images.
     */
    var avatarLoaded = false
    var backgroundLoaded = false

    /**
     * Read only in onCallConnected, which posts the end update after connecting only if one of
     * these is true.
     */
    var remoteRinging = false
    var remoteAccepted = false
    /**
     * Set by onCallConnected; callTimeoutTask checks it, so a timeout that still runs after the
     * callee answered does nothing.
     */
    @JvmField
    var calleeAnswered = false
    var isFree = false
    var endRequested = false
    var matchGenderSelect = 0

    var hungUp = false
    @JvmField
    var handler: Handler

    @JvmField
    var randomCallTask: Runnable? = null

    /**
     * Receives the profile from FriendCache.fetchUser and fills the name, age, country, gender and
     * price tip. It loads the avatar and background only if init has not already loaded them.
     * Afterwards it always resets the call record tracker, and with a non-null profile it starts a
     * new outgoing record.
     */
    var userInfoCallback: ValueCallback<UserInfo> = ValueCallback { value ->
        val userInfo = value as UserInfo?
        if (userInfo != null) {
            userInfo.toString()
            (view as CallingView).setNickName(userInfo.nickname)
            (view as CallingView).setAge(userInfo.age.toString())
            val country = userInfo.country
            (view as CallingView).setCountry(if (TextUtils.isEmpty(country)) "" else country)
            // Gender 1 picks the male placeholder; any other value, null included, picks the other
            // asset.
            val placeholderDrawable = DrawableHelper.loadDrawable(
                    if (userInfo.gender == 1) "_head_nor_male_360x360.png" else "_head_nor_famale_360x360.png")
            if (!avatarLoaded) {
                val avatarThumbUrl = userInfo.avatarThumbUrl
                val callingView = view as CallingView
                // An empty avatar URL loads nothing, so the placeholder stays visible.
                ImageLoader.withContext(callingView.context)
                        .load(if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!))
                        .placeholder(placeholderDrawable)
                        .apply(ImageOptions.defaultOptions())
                        .into(callingView.avatarView)
            }

            if (!backgroundLoaded) (view as CallingView).setBgImageUrl(userInfo.avatarThumbUrl)
            (view as CallingView).setGender(userInfo.gender ?: 0)

            // Type-two accounts use their own account's unitPrice. Others use presetUnitPrice
            // unless it is -1, else the callee's price. For example, preset 60 gives 60, and
            // preset -1 with a callee price of 30 gives 30.
            var unitPrice: Int? = null
            if (ContentLengthResolver.isTypeTwoAccount()) {
                if (AccountManager.accountInfo != null && AccountManager.accountInfo.userInfo != null) {
                    unitPrice = AccountManager.accountInfo?.userInfo?.unitPrice
                }
            } else unitPrice = if (presetUnitPrice != -1) presetUnitPrice else userInfo.unitPrice

            // showUnitChargeTip also returns early for type-two accounts and free calls, so those
            // never show the tip even when this check passes.
            if (unitPrice != null && unitPrice >= 0 && !StrategyManager.instance.strategy.enabled) {
                showUnitChargeTip(unitPrice)
            }

            if (ContentLengthResolver.isTypeTwoAccount()) (view as CallingView).setVip(userInfo.level)

        }

        // The reset runs even when userInfo is null, so a failed fetch leaves no current record
        // and a startTime of 0.
        val tracker = CallNotifier.instance
        tracker.currentRecord = null
        tracker.lastRecord = null
        tracker.startTime = 0L
        if (userInfo != null) {
            tracker.startTime = System.currentTimeMillis()
            LogBuffer.InstanceHolder.instance.logInfo("CallRecordManager", "通话记录（OutgoingBegin）")
            tracker.currentRecord = CallRecordInfo(userInfo.userId ?: "", userInfo.nickname, userInfo.gender,
                    CallTypeKeys.OUTGOING, 0L, tracker.startTime)
        }
    }

    /**
     * Posted 30 s after createChanel. If the callee has not answered by then, it records the call,
     * logs the timeout, hangs up locally and requests the end-of-call state change.
     */
    val callTimeoutTask = Runnable {
        if (!calleeAnswered) {
            CallNotifier.instance.track(activity, false, false)
            CallRecordStore.InstanceHolder.instance.logAction("client-user-error-call-timeout")
            if (call != null) LiveLogServer.instance.logByType(LiveLogEvent.CallTimeout, CallEventLog(call!!.fromUserId, call!!.toUserId))
            LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(if (call == null) "" else call!!.channelName, "hang", "calling", "time out"))
            hangupLocal()
            postEndCallUpdate()
        }
    }

    /**
     * Runs hangupLocal 30 s after channel creation unless removePendingCallbacks removes it first.
     */
    @JvmField
    val createChannelTimeoutTask = RunnableTask(this, 0)

    /** The callee is busy (server code 20010024): tells the user and ends the call. */
    val hangupTask = Runnable {
        ToastHelper.show(StringResources.getString("user_busy"))
        hangupLocal()
        postEndCallUpdate()
    }

    val phoneNotAroundTask = Runnable {
        ToastHelper.show(StringResources.getString("callee_phone_not_around"))
        // retryTask is declared below but is only read when this lambda runs, which is after
        // construction, so it is already set. Both tasks are among those removePendingCallbacks
        // cancels.
        handler.postDelayed(retryTask, 12000L)
    }

    /** The callee's phone did not answer in time after the "not around" tip: the call ends. */
    val retryTask = Runnable {
        hangupLocal()
        postEndCallUpdate()
    }

    // Stops the calling sound once the timeout has passed.
    @JvmField
    val channelTimeoutTask = ActionRunnable(this, 0)

    /**
     * The intent extras default to the same values as the fields, so a missing extra leaves the
     * field unchanged.
     */
    init {
        this.activity = callingActivity
        this.view = callingView
        this.handler = Handler(Looper.getMainLooper())

        var myUserId = ""

        // With no intent, toUserId stays null, and the empty-check below finishes the activity.
        if (callingActivity.intent != null) {
            this.toUserId = this.activity.intent.getStringExtra("to_user_id")
            this.sessionId = this.activity.intent.getStringExtra("session_id")
            this.callType = this.activity.intent.getIntExtra("call_type", 1)
            this.presetUnitPrice = this.activity.intent.getIntExtra("unit_price", -1)
            this.callSource = this.activity.intent.getIntExtra("call_source", 4)
            this.isFree = this.activity.intent.getBooleanExtra("is_free", false)
            this.matchGenderSelect = this.activity.intent.getIntExtra("match_gender_select", 0)

            if (AccountManager.accountInfo != null && AccountManager.accountInfo.userInfo != null) {
                myUserId = (AccountManager.getUserId() ?: "")
            }

            LiveLogServer.instance.logByType(LiveLogEvent.CallingView, CallScenesEventLog("out_live_room", myUserId, this.toUserId))
        }

        // With no callee id, the activity finishes and the state machine returns to idle; no sound
        // or task is scheduled.
        if (TextUtils.isEmpty(this.toUserId)) {
            this.activity.finish()
            VideoCallManager.SingletonHolder.instance.stateMachine.switchState(IdleCallState.InstanceHolder.instance)
            LogBuffer.InstanceHolder.instance.logInfo("CallingViewPresenter", "finish self on activity created")
        } else {
            LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog("", "calling", "enter", ""))

            val videoCallManager = VideoCallManager.SingletonHolder.instance
            videoCallManager.callingActivity = this.activity
            val userInfo = videoCallManager.displayUserInfo
            // Cached display info is used only if it has an avatar URL; otherwise the whole
            // profile comes from the fetch.
            if (userInfo != null && userInfo.avatarUrl != null) {
                this.remoteName = userInfo.name
                (view as CallingView).setNickName(userInfo.name)
                (view as CallingView).setAge(userInfo.age.toString())
                val country = userInfo.country
                (view as CallingView).setCountry(if (!TextUtils.isEmpty(country)) country else "")
                val placeholderDrawable = DrawableHelper.loadDrawable(
                        if (userInfo.gender == 1) "_head_nor_male_360x360.png" else "_head_nor_famale_360x360.png")
                val callingView = view as CallingView
                ImageLoader.withContext(callingView.context).load(userInfo.avatarUrl).placeholder(placeholderDrawable).apply(ImageOptions.defaultOptions()).into(callingView.avatarView)
                avatarLoaded = true

                (view as CallingView).setBgImageUrl(userInfo.avatarUrl)
                backgroundLoaded = true

                (view as CallingView).setGender(userInfo.gender)

                var unitPrice: Int? = null
                if (ContentLengthResolver.isTypeTwoAccount()) {
                    if (AccountManager.accountInfo != null && AccountManager.accountInfo.userInfo != null) {
                        unitPrice = AccountManager.accountInfo?.userInfo?.unitPrice
                    }
                } else unitPrice = if (presetUnitPrice != -1) presetUnitPrice else userInfo.unitPrice
                if (unitPrice != null && unitPrice >= 0 && !StrategyManager.instance.strategy.enabled) {
                    showUnitChargeTip(unitPrice)
                }

                // Fetch the full profile when the cached display info is incomplete.
                if (TextUtils.isEmpty(userInfo.country) || TextUtils.isEmpty(userInfo.name) || userInfo.unitPrice == null || userInfo.age == null || userInfo.gender == null) {
                    FriendCache.Holder.instance.fetchUser(activity, this.toUserId!!, false, userInfoCallback)
                }
                CallNotifier.instance.setDisplayInfo(userInfo)
            } else FriendCache.Holder.instance.fetchUser(activity, this.toUserId!!, false, userInfoCallback)

            SoundPlayer.InstanceHolder.instance.play(activity, SoundPlayer.callingSoundPath, true)

            // After 30 s, channelTimeoutTask stops the calling sound whether or not the call was
            // answered.
            handler.postDelayed(channelTimeoutTask, 30000L)

            if (StrategyManager.instance.isReviewPkg) {
                val task = Runnable {
                    hangupLocal()
                    postEndCallUpdate()
                }
                randomCallTask = task
                // nextInt(16) gives 0 to 15, so the hangup runs 15 to 30 s later. For example, 7
                // gives 22000 ms. No channel is created in this branch.
                handler.postDelayed(task, ((Random().nextInt(16) + 15) * 1000).toLong())
            } else {
                // Set only in this branch; in the isReviewPkg branch it stays 0, so
                // onCallConnected measures elapsed time from the epoch.
                this.callStartTime = System.currentTimeMillis()

                VideoCallManager.SingletonHolder.instance.requestRecommend(this.toUserId!!, this.remoteName ?: "")

                handler.postDelayed(this.callTimeoutTask, 30000L)
                val videoCallCount = if (CallCardManager.cardCount > 0) 10 else 0
                SocialApi.createChanel(this.toUserId!!, videoCallCount, this.callType, this.callSource, this.sessionId ?: "",
                        this.isFree, this.matchGenderSelect, arrayListOf(1), CallUserCallback(this))

                // Both 30-s timeouts are pending together; whichever runs first calls hangupLocal,
                // and the hungUp flag makes the second call return at once.
                handler.postDelayed(this.createChannelTimeoutTask, 30000L)
            }
        }
    }

    /**
     * Can be called from timeouts, the user hangup and the isReviewPkg task; only the first call
     * cancels callbacks and hangs up the call, which may still be null.
     */
    fun hangupLocal() {
        if (hungUp) return

        hungUp = true
        removePendingCallbacks()
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(this.call, "CallingViewPresenter doHangup")
    }

    /**
     * Unlike hangupLocal, this has no hungUp guard and always passes a null call, so repeated
     * calls hang up and record again.
     */
    fun hangupOnCreateChannel() {
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "hangupOnCreateChannel")
        CallNotifier.instance.track(activity, false, false)
    }

    fun showDebugMessage(msg: String) {
        val callingView = view as CallingView
        // The text changes only when the ENABLE_DEMSG preference is true; otherwise the message is
        // dropped.
        if (Prefs.getBoolean2(AppContextHolder.context, "SUGAR_Setting", "ENABLE_DEMSG", false)) callingView.msgView.text = msg
    }

    /**
     * Cancels the timeouts, marks the callee as answered and stops the calling sound. For
     * non-video calls connected more than 8000 ms after callStartTime with remoteRinging or
     * remoteAccepted set, it also requests the end update. For example, 9000 ms with ringing posts
     * it, while 5000 ms does nothing more.
     */
    fun onCallConnected(videoCall: Boolean) {
        removePendingCallbacks()
        this.calleeAnswered = true
        SoundPlayer.InstanceHolder.instance.stop()
        if (!videoCall && System.currentTimeMillis() - this.callStartTime > 8000 && (this.remoteRinging || this.remoteAccepted)) {
            postEndCallUpdate()
        }
    }

    /**
     * Handles the user's hangup click (ClickHandler kind 0). It records the call, logs, hangs up
     * locally and plays the hangup sound. The CallingViewHangup event is logged only when a call
     * object exists.
     */
    override fun onNext() {
        CallNotifier.instance.track(activity, false, true)
        LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(if (call == null) "" else call!!.channelName,
                "hang", "calling", "hangup"))
        hangupLocal()

        SoundPlayer.InstanceHolder.instance.play(activity, SoundPlayer.hangupSoundPath, false)
        if (call == null) return
        LiveLogServer.instance.logByType(LiveLogEvent.CallingViewHangup, CallEventLog(call!!.fromUserId, call!!.toUserId))
    }

    fun removePendingCallbacks() {
        handler.removeCallbacks(hangupTask)
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(phoneNotAroundTask)
        handler.removeCallbacks(callTimeoutTask)
        handler.removeCallbacks(createChannelTimeoutTask)
    }

    /**
     * Runs 300 ms later on the main thread. endRequested is set even for type-two accounts, which
     * dispatch nothing, so any later call is a no-op in both cases.
     */
    fun postEndCallUpdate() {
        AndroidSchedulers.mainThread().scheduleDirect({
            if (!endRequested) {
                endRequested = true
                val manager = VideoCallManager.SingletonHolder.instance
                if (!ContentLengthResolver.isTypeTwoAccount()) manager.stateMachine.dispatchEvent(11, null)
            }
        }, 300L, TimeUnit.MILLISECONDS)
    }

    /**
     * Substitutes the price into the {unitPrice} placeholder, for example 60 becomes "60". The
     * text is parsed as HTML through HtmlHelper on API 24 and above, and through Html.fromHtml
     * below that.
     */
    fun showUnitChargeTip(unitPrice: Int) {
        if (ContentLengthResolver.isTypeTwoAccount() || isFree) return

        val coinTip = activity.resources.getString(R.string.unit_charge_tips)
                .replace("{unitPrice}", "" + unitPrice)
        (view as CallingView).setCoinTip(if (Build.VERSION.SDK_INT >= 24) HtmlHelper.fromHtml(coinTip) else Html.fromHtml(coinTip))
    }
}
