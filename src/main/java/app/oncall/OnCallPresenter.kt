/*
 * Drives the incoming-call screen. Construction takes the call handed over through the intent,
 * logs the entry, fills the view and arms a 30-second timeout that hangs up; a screen without a
 * usable call finishes at once and resets the call state to idle. Both ways out, hangUp (reject or
 * timeout) and acceptCall, check and set hungUp, cancel the timeout and record trackState and
 * callState before handing over to VideoCallManager. onPickupRequested takes the reject path.
 * onCallTimeout is the pickup path: it checks the balance, then accepts, opens a recharge popup or
 * first fetches the price.
 */
package app.oncall

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import app.common.AppContextHolder
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.analytics.EventType
import app.call.event.VideoCallManager
import app.call.state.WelroRoController
import app.call.state.IdleCallState
import app.call.provider.VideoCallProviderStore
import app.common.LogBuffer
import app.common.SoundPlayer
import app.friend.FriendCache
import app.imageload.DrawableHelper
import app.listener.HtmlHelper
import app.meltaren.RechargePopup
import app.call.trace.CallTracer
import callrecord.CallNotifier
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.CallScenesEventLog
import com.pelrito.meet.biz.live.logger.CallTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import io.reactivex.android.schedulers.AndroidSchedulers

class OnCallPresenter(
    @JvmField val activity: OnCallActivity,
    private val view: OnCallViewImpl
) : OnCallListener {

    @JvmField
    var call: VideoCall? = null
    /**
     * Value of the "is_bg_call" extra, passed into the enter log; null when the extra is absent.
     */
    private var bgCallFlag: String? = null

    /**
     * Set once the call is rejected, timed out or accepted here; it guards against ending the call
     * twice.
     */
    private var hungUp = false
    private var accepted = false
    /**
     * Makes sure the price is fetched at most once per screen.
     */
    @JvmField
    var balanceRequested = false
    @JvmField
    var hasStarted = false
    private var hasRung = false

    private var timeoutMillis = 0L

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted in init; firing means the call went unanswered, so it hangs up as a timeout.
     */
    @JvmField
    val timeoutTask = Runnable { hangUp(true) }

    /** Set when the screen finishes, so leaving it then is not taken as a hang-up. */
    @JvmField
    var finished = false

    /** When the screen became visible, and whether it then stayed visible over a second. */
    @JvmField
    var startTime = 0L
    @JvmField
    var stayedLong = false

    /** How the call ended here, for the exit log: "accept", "reject" or "timeout"; empty while it rings. */
    @JvmField
    var trackState = ""

    /** The same ending as a number for the exit-state log: 0 ringing, 1 accepted, 2 rejected, 3 timed out. */
    @JvmField
    var callState = 0

    init {
        val intent = activity.intent
        if (intent != null) {
            // remove() consumes the hand-over, so a second screen built from the same intent finds
            // no call and finishes.
            val key = intent.getStringExtra("video_call_provider_id")
            val store = VideoCallProviderStore.Holder.instance
            val call = if (key == null) null else store.providers.remove(key)
            this.call = call?.call
            this.bgCallFlag = intent.getStringExtra("is_bg_call")
        }

        val call = this.call
        // A call with no caller id is treated as no call.
        if (call != null && !TextUtils.isEmpty(call.fromUserId)) {
            val auid = call.fromUserId
            val buid = call.toUserId

            val log = if (WelroRoController.inLiveRoom) {
                CallScenesEventLog("in_room", auid, buid)
            } else {
                CallScenesEventLog("out_room", auid, buid)
            }
            LiveLogServer.instance.logEvent(LiveLogEvent.OnCallView, log)

            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(call.channelName, "oncall", "enter", bgCallFlag)
            )

            CallTracer.Holder.instance.tag(call.fromUserId, "onCall View Show", call.channelName)

            // Registering the activity lets the manager close this screen later, as a repeated
            // hangUp asks it to.
            VideoCallManager.SingletonHolder.instance.stateBroker.onCall(call.channelName)
            val manager = VideoCallManager.SingletonHolder.instance
            manager.onCallActivity = activity

            CallNotifier.instance.track(call)

            // If one view setter throws, for example parseColor on a malformed colour code in
            // showCoinTip, the error is only printed, and the caller fetch and timeout below still
            // run.
            try {
                this.view.setNickName(call.nickname)
                this.view.setAge("${call.age}")
                val country = call.country
                this.view.setCountry(if (TextUtils.isEmpty(country)) "" else country)
                // Gender 1 picks the male placeholder; any other value, null included, picks the
                // female one.
                val suffix = if (call.gender == 1) "_head_nor_male_360x360.png" else "_head_nor_famale_360x360.png"
                val avatar = DrawableHelper.loadDrawable(suffix)
                this.view.setAvatar(call.avatarThumbUrl, avatar)
                this.view.setBgImageUrl(call.avatarThumbUrl)
                this.view.setGender(call.gender ?: 0)
                val strategy = StrategyManager.instance.getStrategy()
                val isUsingNewUi = strategy.useNewUi
                if (!isUsingNewUi) {
                    showCoinTip(call)
                }
                if (ContentLengthResolver.isTypeTwoAccount()) {
                    this.view.setVip(call.level)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            FriendCache.Holder.instance.fetchUser(AppContextHolder.context, auid ?: "", true, null)

            // Counted from construction, not from when the screen shows; cancelled by hangUp and
            // acceptCall.
            handler.postDelayed(timeoutTask, 30000L)
        } else {
            // Without a call the screen closes and the state machine goes back to idle.
            activity.finish()
            VideoCallManager.SingletonHolder.instance.stateMachine.switchState(IdleCallState.InstanceHolder.instance)
            LogBuffer.instance.logInfo("OnCallViewPresenter", "finish self on activity created")
        }
    }

    fun hangUp(isTimeout: Boolean) {
        // A repeated hang-up logs nothing and does not hang up again; it only closes the screen
        // unless accepted is set, for example when the timeout fires right after a reject.
        if (hungUp) {
            if (!accepted) {
                VideoCallManager.SingletonHolder.instance.closeOnCallActivity()
            }
            return
        }

        val entity = this.call
        val auid = entity?.fromUserId
        val buid = entity?.toUserId
        val callId = entity?.channelName

        val logType = LiveLogEvent2.CallResponse
        val log = if (isTimeout) { CallTraceLog(0, "timeout", auid, buid, callId)
        } else {
            CallTraceLog(0, "reject", auid, buid, callId)
        }
        LiveLogServer.instance.logDetail(
            logType.log_type, logType.subtype, "event", false, log, null, logType.event_type, logType.event_name
        )

        // The timeout is removed before hungUp is set, so a later timeout cannot hang up a call
        // that was already ended here.
        handler.removeCallbacks(timeoutTask)
        hungUp = true
        trackState = if (isTimeout) "timeout" else "reject"
        callState = if (isTimeout) 3 else 2
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(this.call, "OnCallViewPresenter doHangup")
    }

    fun acceptCall(call: VideoCall) {
        // Once the call has ended here, a late accept is ignored.
        if (hungUp) return
        handler.removeCallbacks(timeoutTask)
        hungUp = true
        trackState = "accept"
        callState = 1
        // Acceptance goes to the state machine as event 2 carrying the call.
        VideoCallManager.SingletonHolder.instance.stateMachine.dispatchEvent(2, call)
    }

    /**
     * Type-two accounts get the broadcaster's description in its own colour plus a receive tip.
     * Other accounts get a charge tip from unitPrice, or uiTips when the call is free.
     */
    fun showCoinTip(call: VideoCall) {
        if (ContentLengthResolver.isTypeTwoAccount()) {
            val accountInfo = AccountManager.accountInfo
            if (accountInfo == null || accountInfo.userInfo == null) return
            // Reads the presenter's call rather than the parameter, so it needs this.call to be
            // set.
            val callCoinTip = this.call!!.broadcasterCallDesc
            val colorCode = this.call!!.broadcasterCallDescColourCode
            // Color.parseColor throws on a malformed code; when called from init, that try block
            // catches it.
            val colorValue = Color.parseColor(colorCode)
            this.view.setCallCoinFreeTip(callCoinTip, colorValue)
            val tip: String
            if (this.call!!.isFree == true) {
                tip = activity.getResources().getString(R.string.random_match_tips)
            } else {
                val unitCoin = this.call!!.broadcasterUnitPrice
                // A missing or negative price leaves only the description tip shown.
                if (unitCoin == null || unitCoin.toInt() < 0) return
                tip = activity.getResources()
                    .getString(R.string.unit_receive_tips)
                    .replace("{unitPrice}", "" + unitCoin)
            }
            // Placeholders are filled in order, {unitPrice} then {color}: a price of 60 turns
            // "{unitPrice}" into "60".
            val newTip = tip.replace("{color}", "" + this.call!!.broadcasterCallDescColourCode)
            // HtmlHelper is used from Android N on; older versions use the one-argument
            // Html.fromHtml.
            val unitCoinTip: Spanned? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlHelper.fromHtml(newTip)
            } else {
                Html.fromHtml(newTip)
            }
            this.view.setCoinTip(unitCoinTip)
        } else {
            // A price of -1 returns here, and other negatives such as -3 return at the next check,
            // so no tip is shown.
            if (call.unitPrice == null || this.call!!.unitPrice!!.toInt() == -1) return
            val unitCoin = this.call!!.unitPrice!!.toInt()
            if (unitCoin < 0) return
            val tip = activity.getResources()
                .getString(R.string.unit_charge_tips)
                .replace("{unitPrice}", "" + unitCoin)
            val unitCoinTip: Spanned?
            if (call.isFree == true && !TextUtils.isEmpty(call.uiTips)) {
                val uiTips = call.uiTips
                this.view.setCoinTip(uiTips)
                val callCoinColor = activity.getColor(R.color.color_qtcVug)
                this.view.setCoinTipColor(callCoinColor)
            } else {
                unitCoinTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlHelper.fromHtml(tip)
                } else {
                    Html.fromHtml(tip)
                }
                this.view.setCoinTip(unitCoinTip)
            }
        }
    }

    override fun onFirstTouch() {
        // The log is posted to the main looper rather than written during the touch.
        AndroidSchedulers.from(Looper.getMainLooper()).scheduleDirect(Runnable {
            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(getChannelNameOrEmpty(), "oncall", "first_touch", "")
            )
        })
    }

    override fun onFirstDraw() {
        AndroidSchedulers.from(Looper.getMainLooper()).scheduleDirect(Runnable {
            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(getChannelNameOrEmpty(), "oncall", "first_draw", "")
            )
        })
    }

    /**
     * This path rejects the call: it logs, calls hangUp(false) and plays the hang-up sound, then
     * logs the hang-up event when a call exists.
     */
    override fun onPickupRequested() {
        CallNotifier.instance.track(AppContextHolder.context, false, true)

        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            LiveCallEventLog(call!!.channelName, "hang", "oncall", "hangup")
        )

        hangUp(false)

        SoundPlayer.instance.play(AppContextHolder.context, SoundPlayer.hangupSoundPath, false)

        val call = this.call ?: return
        LiveLogServer.instance.logEvent(
            LiveLogEvent.OnCallViewHangup,
            CallEventLog(call.fromUserId, this.call?.toUserId)
        )
    }

    /**
     * This is the pickup path: after the "pick" log it checks whether the user can afford the
     * call.
     */
    override fun onCallTimeout() {
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            LiveCallEventLog(call!!.channelName, "pick", "", "")
        )

        //接起来，检测余额
        val accountInfo = AccountManager.accountInfo
        // Without account info nothing is accepted; only the pickup event below is logged.
        if (accountInfo != null && accountInfo.userInfo != null) {
            val call = this.call!!
            // A call counts as free for type-two accounts or when it is flagged free.
            val isFree = ContentLengthResolver.isTypeTwoAccount() || call.isFree == true
            if (!isFree) {
                // With no known price, the caller is fetched once and UnitPriceCallback, which
                // gets this presenter and the call, takes over; nothing is accepted here.
                if (call.unitPrice == null) {
                    if (!balanceRequested) {
                        balanceRequested = true
                        val listener = UnitPriceCallback(this, call)
                        FriendCache.Holder.instance.fetchUser(App.instance!!, call.fromUserId ?: "", true, listener)
                    }
                } else {
                    val balance = AccountManager.accountInfo!!.userInfo!!.availableCoins
                    // The comparison is strict: a balance of 50 against a price of 60 opens the
                    // recharge popup, and a balance of 60 accepts.
                    if (balance < call.unitPrice!!.toInt()) {
                        val oppositeUserId = "OppositeUserId:" + call.fromUserId
                        RechargePopup.launcher.show(activity, "oncall", oppositeUserId, false)
                    } else {
                        acceptCall(call)
                    }
                }
            } else {
                acceptCall(call)
            }
        }

        // Logged whether the call was accepted, priced or refused.
        val call = this.call ?: return
        LiveLogServer.instance.logEvent(
            LiveLogEvent.OnCallViewPickup,
            CallEventLog(call.fromUserId, this.call?.toUserId)
        )
    }

    /**
     * Returns an empty string when there is no call or it has no channel name.
     */
    fun getChannelNameOrEmpty(): String {
        if (this.call == null || this.call!!.channelName == null) return ""
        return this.call!!.channelName!!
    }
}
