/*
 * Runs a fast-match screen from the start of a search until a video call opens or a no-user dialog
 * appears. startMatching takes one of three paths, chosen by the strategy and the user's coins: a
 * locally scheduled ActionRunnable, a virtual-user request, or a create-channel request. The two
 * request paths are guarded by a 30 s timeout. Network results and timers meet in the shared
 * fields videoCall, matchedUserId, matchMode and showReady, and the timers run as runnables on one
 * Handler; a fetched profile posts pickupRunnable, which hands the call to VideoCallManager.
 * hungUp makes late results do nothing, and onPause clears the call so pending steps fall to the
 * no-user dialog.
 */
package app.fastmatch2

import com.pelrito.meet.biz.liv.model.OppositeUser

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.analytics.EventType
import app.avatar.OssImageUrl
import app.call.event.VideoCallManager
import app.call.state.ChattingState
import app.call.state.IdleCallState
import app.call.state.TransitionState
import app.common.LogBuffer
import app.config.ActionRunnable
import app.dialog.ErrorDialog
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import app.json.GsonHolder
import app.live.ErrorRelay
import app.live.FailureDispatcher
import app.live.ResponseRelay
import app.live.SuccessDispatcher
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.retrofit.RetrofitProvider
import app.strings.StringsLoader
import calltype.CallTypeKeys
import callrecord.CallNotifier
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.CallRecordInfo
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.fastmatch.matching.FastMatchingActivity
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.CreateChanelArgs
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.widget.DpUtils
import com.pelrito.meet.widget.ScaledImageLayout
import java.util.Random

class FastMatchPresenter(view: FastMatchLayout, @JvmField var activity: FastMatchingActivity) : FastMatchView {
    @JvmField
    var view: FastMatchScreen = view
    @JvmField
    var sessionId: String? = null
    @JvmField
    var callSource: Int = 3
    @JvmField
    var vibrator: Vibrator?
    @JvmField
    var hungUp: Boolean = false
    @JvmField
    var paused: Boolean = false
    @JvmField
    var matching: Boolean = false
    @JvmField
    var matchedUser: UserInfo? = null
    @JvmField
    var videoCall: VideoCall? = null
    @JvmField
    var matchedUserId: String? = null
    @JvmField
    var matchMode: Int = 0
    @JvmField
    var showReady: Boolean = false
    @JvmField
    var scheduledMatchTask: ActionRunnable? = null
    @JvmField
    val handler: Handler = Handler(Looper.myLooper()!!)
    /** The 30 s match timeout: shows the match result, or the no-user dialog, with what has arrived. */
    @JvmField
    val timeoutRunnable: Runnable = Runnable { showDialogRunnable.run() }
    @JvmField
    val delayedMatchRunnable: Runnable = object : Runnable {
        override fun run() {
            // Once the activity is finishing or destroyed, nothing runs, including the timeout
            // removal below.
            if (isActivityGone(this@FastMatchPresenter)) {
                return
            }
            if (matchedUser != null) {
                LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "获取到虚拟用户")
                // false leaves the status text unchanged, because this user gets the coins dialog
                // instead of a call.
                showMatchedUser(this@FastMatchPresenter, matchedUser, false)
                val builder = ErrorDialog.Builder(activity!!.currentActivity)
                builder.showClose = true
                builder.dimAmount = 0.3f
                builder.topMargin = DpUtils.dpToPx(activity, 150.0f)
                builder.image = DrawableHelper.loadDrawable("_ic_error1.png")
                builder.title = StringsLoader.getString("match_not_enough_coins")
                builder.message = StringsLoader.getString("store_get_coins")
                builder.callback = FastMatchDialogCallback(
                    this@FastMatchPresenter)
                builder.build().setOnDismissListener(FastMatchDismissListener(
                    this@FastMatchPresenter))
            } else {
                LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "没获取到虚拟用户")
                Companion.vibrate(this@FastMatchPresenter)
                showNoUserDialog(this@FastMatchPresenter)
            }
            // The result is already on screen, so the 30 s timeout must not show a second one.
            handler!!.removeCallbacks(timeoutRunnable)
        }
    }
    @JvmField
    val showDialogRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isActivityGone(this@FastMatchPresenter)) {
                return
            }
            // onPause clears the call just before posting this, so that rerun takes this branch
            // unless the call is set again in between.
            if (videoCall == null) {
                LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "显示没有用户弹框1")
                Companion.vibrate(this@FastMatchPresenter)
                showNoUserDialog(this@FastMatchPresenter)
                return
            }
            when (matchMode) {
                0 -> {
                    LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "抢单模式中，去获取用户信息")
                    // In mode 0 a call can exist before its user id does; an empty id skips the
                    // fetch here, and onResult then fetches once showReady is set.
                    if (!TextUtils.isEmpty(matchedUserId)) {
                        fetchUserInfo(matchedUserId)
                    }
                }
                1 -> {
                    LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "普通模式中，去获取用户信息")
                    fetchUserInfo(matchedUserId)
                    handler!!.removeCallbacks(timeoutRunnable)
                }
            }
            // Set even when nothing was fetched, so a later onResult in mode 0 fetches directly.
            showReady = true
        }
    }
    @JvmField
    val pickupRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isActivityGone(this@FastMatchPresenter)) {
                return
            }
            if (videoCall == null) {
                LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "显示没有用户弹框2")
                Companion.vibrate(this@FastMatchPresenter)
                showNoUserDialog(this@FastMatchPresenter)
                return
            }
            // A free-seconds count above zero marks the call as a free fast match; a null count
            // counts as 0.
            if ((videoCall!!.callFreeSeconds ?: 0).toInt() > 0
            ) {
                videoCall!!.isFastMatchFree = true
            }
            val channelName = videoCall!!.channelName
            CallNotifier.instance.channelName = channelName
            VideoCallManager.SingletonHolder.instance.callTag = OppositeUser.of(videoCall)
            // This local shadows the presenter's callSource, so the pickup log uses the manager's
            // value.
            val callSource = VideoCallManager.SingletonHolder.instance.callSource
            LogServer.instance.logByType(EventType.LiveCallEvent,
                LiveCallEventLog(channelName, "on_pickup",
                    "${callSource}", ""))
            val videoCallManager = VideoCallManager.SingletonHolder.instance
            videoCallManager.videoCall = videoCall
            // Must come after videoCall is set on the manager, because the value is read back with
            // !!.
            videoCallManager.openVideoPage(videoCallManager.videoCall!!, "快速匹配")
            // The transition state is started with the machine and the idle and chatting states
            // before it is switched in.
            val startState = TransitionState.InstanceHolder.instance
            startState.start(
                VideoCallManager.SingletonHolder.instance.stateMachine,
                IdleCallState.InstanceHolder.instance,
                ChattingState.InstanceHolder.instance
            )
            VideoCallManager.SingletonHolder.instance.stateMachine.switchState(startState)
        }
    }

    override fun onResult(result: Any?) {
        if (hungUp) {
            return
        }
        // Only replaces a call already held, in mode 0; otherwise the result is dropped. Before
        // showDialogRunnable has run, the new id is only stored for it; after that, it is fetched
        // at once.
        if (videoCall != null && matchMode == 0 && result is VideoCall) {
            videoCall = result
            val userId = OppositeUser.of(result)
            matchedUserId = userId
            if (showReady) {
                fetchUserInfo(userId)
            }
        }
    }

    /**
     * Loads the matched user's profile, sending "" for a null id. A failure shows the no-user
     * dialog; a good profile shows the user, starts a new call record and posts pickupRunnable.
     */
    fun fetchUserInfo(userId: String?) {
        LogBuffer.Holder.INSTANCE.logInfo("log2", "匹配到用户，去获取用户信息：userid :${userId}")
        SocialApi.getUserRelation(userId ?: "", object : BaseResponseHandler<Any?>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                if (hungUp) {
                    return
                }
                // Hang-up and pause both take priority over a late result: no dialog and no
                // pickup.
                if (paused) {
                    return
                }
                LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "获取主播信息出错（接口）")
                Companion.vibrate(this@FastMatchPresenter)
                showNoUserDialog(this@FastMatchPresenter)
            }

            override fun onResponse(response: Any?) {
                val baseResponse = response as BaseResponse<*>?
                super.onResponse(baseResponse)
                if (hungUp) {
                    return
                }
                if (paused) {
                    return
                }
                // A null body, a non-zero code or missing data all count as no user.
                if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
                    LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "获取主播信息出错")
                    Companion.vibrate(this@FastMatchPresenter)
                    showNoUserDialog(this@FastMatchPresenter)
                    return
                }
                val userInfo = baseResponse.data as UserInfo
                Companion.showMatchedUser(this@FastMatchPresenter, userInfo, true)
                // start a fresh call record for the matched user
                val callEventTracker = CallNotifier.instance
                // Clears the previous record and channel before the new record is built;
                // pickupRunnable sets the channel name again.
                callEventTracker.currentRecord = null
                callEventTracker.channelName = null
                callEventTracker.startTime = 0L
                callEventTracker.startTime = System.currentTimeMillis()
                LogBuffer.Holder.INSTANCE.logInfo("CallRecordManager", "通话记录（onFastMatchBegin）")
                // The record starts at the same timestamp as the notifier's startTime.
                callEventTracker.currentRecord = CallRecordInfo(
                    userInfo.userId ?: "", userInfo.nickname, userInfo.gender,
                    CallTypeKeys.FAST_MATCH, 0L, callEventTracker.startTime
                )
                // Posted rather than run, so a hang-up or pause in between can still remove it.
                handler!!.post(pickupRunnable)
            }
        })
    }

    override fun startMatching() {
        val strategy = StrategyManager.Holder.INSTANCE.getStrategy()
        if (strategy.useLocalWallTags) {
            scheduledMatchTask = ActionRunnable(this, 1)
            // nextInt(26) gives 0 to 25, so the delay is 15 to 40 s, e.g. 10 gives 25000 ms; this
            // branch sets no 30 s timeout.
            handler!!.postDelayed(scheduledMatchTask!!, ((Random().nextInt(26) + 15) * 1000).toLong())
            matching = true
        } else {
            // Users without VIP who have fewer coins than pageLimit request a virtual user instead
            // of a channel; for example, 10 coins against a limit of 20 takes this path.
            if (strategy.vipLevel <= 0 && AccountManager.INSTANCE
                    .getUserInfo()
                    .availableCoins < strategy.pageLimit
            ) {
                val userInfoCallback = UserInfoCallback(this)
                val observable = (RetrofitProvider.createService(
                    "https://api.host.example", "HOST", "https://api.host.example", ApiService::class.java
                ) as ApiService).virtualUser.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // Subscribed on the io scheduler, with results delivered on the main thread to
                // UserInfoCallback.
                observable.subscribe(io.reactivex.internal.observers.LambdaObserver(
                        SuccessDispatcher(2, userInfoCallback),
                        FailureDispatcher(2, userInfoCallback),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
            } else {
                LogBuffer.Holder.INSTANCE.logInfo("log2_FastMatch", "开始匹配")
                val timestamp = System.currentTimeMillis().toString()
                // Math.random() lies in [0, 1), so this value lies in [100000, 1000000) and its
                // integer part always has six digits; for example, 0.5 gives 550000.
                val format = (1 + Math.random() * 9.0) * 100000.0 //six
                // batch id: six random digits followed by the last three digits of the current time
                val formatHours = format.toInt().toString() + timestamp.substring(timestamp.length - 3)
                val list = ArrayList<Int>()
                list.add(1)
                val createChannelCallback = VideoCallCallback(this)
                val args = CreateChanelArgs()
                args.callSource = callSource
                args.batchId = formatHours
                args.clientSessionId = sessionId ?: ""
                args.supportVideoSdks = list
                // The args are sent as a JSON request body.
                val body = GsonHolder.GSON.toJson(args)
                val apiService = RetrofitProvider.createService(
                    "https://api.host.example", "HOST", "https://api.host.example", ApiService::class.java
                ) as ApiService
                val observable = apiService.createChannel(http.RequestBodies.create(body))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // Create-channel results and errors reach VideoCallCallback on the main thread.
                observable.subscribe(io.reactivex.internal.observers.LambdaObserver(
                        ResponseRelay(4, createChannelCallback),
                        ErrorRelay(4, createChannelCallback),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
            }
            // Both request paths share this 30 s timeout, which ends in showDialogRunnable.
            handler!!.postDelayed(timeoutRunnable, 30000)
        }
    }

    /**
     * Ends the match once: it cancels pending steps and hangs up through VideoCallManager.
     */
    fun doHangUp() {
        if (hungUp) {
            return
        }
        hungUp = true
        // Removes all four runnables so that none shows a dialog or opens a call after hang-up;
        // scheduledMatchTask is removed only in onDestroy.
        handler!!.removeCallbacks(timeoutRunnable)
        handler!!.removeCallbacks(delayedMatchRunnable)
        handler!!.removeCallbacks(showDialogRunnable)
        handler!!.removeCallbacks(pickupRunnable)
        // videoCall may be null here, and it is passed as it is.
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(videoCall, "FastMatch doHangup")
    }

    /**
     * Cancelling before matching has started does nothing.
     */
    override fun onMatchCancelled() {
        if (matching) {
            doHangUp()
        }
    }

    override fun onPause() {
        if (hungUp) {
            return
        }
        // Marks the pause and drops the call, so in-flight fetch results are ignored and later
        // runnables see no call.
        paused = true
        videoCall = null
        if (showReady) {
            // Drops a pending pickup so no call opens while paused; the rerun of
            // showDialogRunnable then shows the no-user dialog.
            handler!!.removeCallbacks(pickupRunnable)
            handler!!.post(showDialogRunnable)
        }
    }

    /**
     * Removes the timeout and the local match task. Other queued runnables stay, but each checks
     * isActivityGone before doing anything.
     */
    override fun onDestroy() {
        handler!!.removeCallbacks(timeoutRunnable)
        if (scheduledMatchTask != null) {
            handler!!.removeCallbacks(scheduledMatchTask!!)
        }
    }

    init {
        // Cast to a nullable type, so a missing service leaves vibrator null.
        vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (activity.getIntent() != null) {
            val intent = activity.getIntent()
            callSource = intent.getIntExtra(
                "call_source",
                3
            )
            sessionId = intent.getStringExtra("session_id")
        }
        // Registers this activity with the shared call manager.
        VideoCallManager.SingletonHolder.instance.fastMatchingActivity = activity
    }

    companion object {
        @JvmStatic
        fun isActivityGone(presenter: FastMatchPresenter): Boolean {
            // True when the activity is null, finishing or destroyed; each runnable returns at
            // once in that case.
            return presenter.activity == null || presenter.activity!!
                .isFinishing() || presenter.activity!!.isDestroyed()
        }

        @JvmStatic
        fun scheduleMatch(presenter: FastMatchPresenter) {
            presenter.matching = true
            presenter.handler!!.removeCallbacks(presenter.timeoutRunnable)
            presenter.handler!!.postDelayed(
                presenter.delayedMatchRunnable,
                ((Math.random() + 2.0) * 1000.0).toLong()
            )
        }

        @JvmStatic
        fun showMatchedUser(
            presenter: FastMatchPresenter, user: UserInfo?,
            showConnecting: Boolean
        ) {
            val detailView = (presenter.view as FastMatchLayout?)!!
            val imageLayout = ScaledImageLayout(detailView.getContext())
            imageLayout.setImageUrl(user!!.avatarThumbUrl)
            // -1 by -1 is MATCH_PARENT in both directions, so the scaled avatar fills its
            // container.
            detailView.binding.avatarContainer.addView(imageLayout, -1, -1)
            detailView.binding.searchingLayout.visibility = View.GONE
            detailView.binding.searchingTip.visibility = View.GONE
            detailView.binding.userInfoLayout.visibility = View.VISIBLE
            // Only a non-empty thumb URL is wrapped in OssImageUrl; the placeholder colour shows
            // while loading.
            ImageLoader.with(detailView.getContext())
                .load((if (TextUtils.isEmpty(user.avatarThumbUrl)) "" else OssImageUrl(
                    (user.avatarThumbUrl!!)
                )))
                .placeholder(R.color.color_d3d3d3)
                .into(detailView.binding.avatarImage)
            detailView.binding.nicknameText.setText(user.nickname)
            // Gender 1 uses the male assets; every other value, including 0, uses the female ones.
            if (user.gender == 1) {
                detailView.binding.genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"))
                detailView.binding.genderTag.setBackgroundResource(R.drawable._male_tag_bg)
            } else {
                detailView.binding.genderIcon.setImageDrawable(
                    DrawableHelper.loadDrawable(
                        "_female_white.png"
                    )
                )
                detailView.binding.genderTag.setBackgroundResource(R.drawable._female_tag_bg)
            }
            detailView.binding.ageText.setText(user.age.toString())
            DrawableHelper.loadIntoView(detailView.binding.locationIcon, "_dizhi.png")
            detailView.binding.countryText.setText(user.country)
            // When false, the status text keeps whatever it showed before.
            if (showConnecting) {
                detailView.binding.statusText.setText(
                    StringsLoader.getString("connecting")
                )
            }
        }

        @JvmStatic
        fun vibrate(presenter: FastMatchPresenter) {
            try {
                // Catching Exception also covers the null-vibrator case from the !!.
                presenter.vibrator!!.vibrate(600L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun showNoUserDialog(presenter: FastMatchPresenter) {
            val builder = ErrorDialog.Builder(presenter.activity!!.currentActivity)
            builder.image = DrawableHelper.loadDrawable("_ic_error2.png")
            builder.title = StringsLoader.getString("no_available_users")
            builder.callback = DialogDismissCallback()
            builder.build().setOnDismissListener(EntryDismissListener(presenter))
        }
    }
}
