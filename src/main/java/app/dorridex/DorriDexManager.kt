/*
 * Holds the process-wide state of one gift call and drives it through a status poll, an RTC token
 * fetch and a join timeout, all posted on the main looper. Status poll answers move callStatus to
 * 3 on Init, which starts the token fetch and emits the notice, or to 4 on Chatting. Result codes
 * go out on callEvents from finishCall, once per start, until startCall or a new start clears
 * callFinished.
 */
package app.dorridex

import android.os.Handler
import android.os.Looper
import app.live.LiveApi
import com.pelrito.meet.biz.live.LiveDorriDexNotice
import com.pelrito.meet.biz.live.LiveDorriDexStatus
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.network.BaseResponse
import app.livedata.StrictUnPeekLiveData
import app.network2.BaseResponseHandler
import startup.DelayedTask
import app.common.DisplayUtils
import java.util.concurrent.atomic.AtomicBoolean

object DorriDexManager {
    /**
     * 0 means no call (see isCallActive). 2 is set after the start request succeeds, 3 on an Init
     * status, and 4 on Chatting or once checkReady completes.
     */
    @JvmField var callStatus = 0

    val callEvents = StrictUnPeekLiveData<Int>()
    val noticeSubject = StrictUnPeekLiveData<LiveDorriDexNotice>()
    @JvmField val notifyPending = AtomicBoolean(false)
    val infoReady = AtomicBoolean(false)
    @JvmField val callFinished = AtomicBoolean(false)
    @JvmField val animationEnded = AtomicBoolean(false)
    @JvmField var channelName: String? = null
    @JvmField var rtcToken: String? = null
    var currentItem: SearchLiveRoomItem? = null
    /**
     * Counts answered status polls and, while status is 3, token retries; both limits check this
     * one counter, which startCall and finishCall zero.
     */
    @JvmField var retryCount = 0

    val mainHandler = Handler(Looper.getMainLooper())

    val callTimeoutTask = lazy { ResetStateRunnable() }
    val statusPollTask = lazy { GiftStatusPoller() }
    val joinTimeoutTask = lazy { DelayedTask(2) }

    val statusResponseCallback = lazy {
        object : BaseResponseHandler<BaseResponse<*>>() {
            override fun onError(t: Throwable) {
                pollAgainOrFinish()
            }

            /** Polls again 3 s later while fewer than 10 polls were answered; else the call fails. */
            private fun pollAgainOrFinish() {
                if (retryCount < 10) {
                    mainHandler.postDelayed(statusPollTask.value, 3000L)
                } else {
                    finishCall(-2)
                }
            }

            override fun onResponse(response: BaseResponse<*>?) {
                // Counted before the success check, so failed replies also use up one of the 10
                // polls.
                retryCount++
                val statusResponse = response?.data as LiveDorriDexStatus?
                if (!DisplayUtils.isSuccess(response)) {
                    pollAgainOrFinish()
                    return
                }

                val status = statusResponse?.status
                when {
                    status == "Init" -> {
                        callStatus = 3
                        startCall(statusResponse?.contentObj?.firstOrNull())
                    }
                    status == "Chatting" -> {
                        callStatus = 4
                        if (!callFinished.get()) checkReady()
                    }
                    // Wait polls again only while the count is under 10. A Wait at the limit, or
                    // any other status including null, fails the call with -2.
                    status == "Wait" && retryCount < 10 -> {
                        mainHandler.postDelayed(statusPollTask.value, 3000L)
                    }
                    else -> finishCall(-2)
                }
            }
        }
    }

    // The call goes on only once the token is in and the animation has ended.
    fun checkReady() {
        CallRtcHelper.logDebug("check status.$callStatus , animate end = ${animationEnded.get()}, info ready = ${infoReady.get()}")
        if (callStatus == 3 && animationEnded.get() && infoReady.get()) {
            // finishCall(0) leaves callStatus alone, so it is set to 4 here after the flags are
            // reset, and a second checkReady no longer matches.
            finishCall(0)
            callStatus = 4
        }
    }

    /**
     * The emit and timeout removal run only while callFinished is false. The flag and counter
     * resets below run on every call; callFinished stays set until startCall clears it.
     */
    fun finishCall(errorCode: Int) {
        if (!callFinished.get()) {
            CallRtcHelper.logDebug("onCallFinish $errorCode")
            callFinished.set(true)
            callEvents.emit(errorCode)
            mainHandler.removeCallbacks(callTimeoutTask.value)
            mainHandler.removeCallbacks(joinTimeoutTask.value)
        }
        // Only nonzero codes drop the state to 0, so a successful finish keeps the call active.
        if (errorCode != 0) callStatus = 0
        retryCount = 0
        notifyPending.set(false)
        animationEnded.set(false)
        infoReady.set(false)
    }

    @Synchronized
    fun startCall(notice: LiveDorriDexNotice?) {
        CallRtcHelper.logDebug("toGetChannelTokenAndPlayAnimate status = $callStatus, notify = ${notifyPending.get()}")
        // Returns early only when a notice is pending and status is not 3. The Init path sets 3
        // first, so it always gets through.
        if (callStatus != 3 && notifyPending.get()) return

        val chName = channelName

        if (chName.isNullOrEmpty()) {
            finishCall(-2)
        } else {
            callFinished.set(false)
            infoReady.set(false)
            animationEnded.set(false)
            retryCount = 0
            LiveApi.fetchRtcToken(chName, 2,
                ChannelTokenCallback(chName)
            )
            noticeSubject.emit(notice ?: LiveDorriDexNotice())
            // Posted 8000 ms out; a finishCall that emits before then removes it.
            mainHandler.postDelayed(joinTimeoutTask.value, 8000L)
        }
    }

    fun retryFetchToken(channelName: String) {
        // Ignored once the call has left status 3. Allows at most 5 retries, 1500 ms apart,
        // counted from startCall's reset; after that the call fails with -2.
        if (callStatus == 3) {
            if (retryCount < 5) {
                retryCount++
                mainHandler.postDelayed({
                    LiveApi.fetchRtcToken(channelName, 2, ChannelTokenCallback(channelName))
                }, 1500L)
            } else {
                finishCall(-2)
            }
        }
    }

    fun isCallActive(): Boolean {
        return callStatus != 0
    }
}
