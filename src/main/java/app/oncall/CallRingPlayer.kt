/*
 * Rings and vibrates for an incoming video call, and tells the server that the call pop-up was
 * shown. startVibration loops the calling sound, starts a repeating vibration and posts
 * StopVibrationTask on a main-looper handler, which stops both after 30 seconds; running the task
 * earlier stops them sooner. One shared instance holds that handler and task. notifyCallReceived
 * is static: it posts the call's channel name on an IO thread and reads the reply on the main
 * thread, logging only a successful answer.
 */
package app.oncall

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import app.common.AppContextHolder
import app.common.LogBuffer
import app.common.SoundPlayer
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import http.RequestBodies
import app.live.GiftListCallbackForwarder
import app.live.ResponseBaseCallbackRelay
import app.network2.ApiService
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.PopUpArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CallRingPlayer {

    @JvmField
    var vibrating = false
    @JvmField
    var notified = false
    @JvmField
    var call: VideoCall? = null
    @JvmField
    var handler = Handler(Looper.getMainLooper())

    @JvmField
    val stopVibrationTask = StopVibrationTask()

    fun startVibration() {
        SoundPlayer.instance.play(AppContextHolder.context, SoundPlayer.callingSoundPath, true)

        // Vibrator reads this as delay, on, off, on: 500 ms wait, 500 ms buzz, 500 ms pause, 500
        // ms buzz, so one cycle lasts 2000 ms; repeat index 0 loops it until cancel().
        val ls = longArrayOf(500, 500, 500, 500)

        // A failure to get or start the vibrator is only printed, so the sound keeps playing and
        // the stop timer below is still posted.
        try {
            val vibrator = AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(ls, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Caps the ring at 30 s even if nothing else stops it.
        handler.postDelayed(stopVibrationTask, 30000L)
    }

    /**
     * Safe to run directly or from the handler: it first removes the pending post, so a manual
     * stop is not followed by a second stop 30 s later.
     */
    inner class StopVibrationTask : Runnable {

        override fun run() {
            handler.removeCallbacks(stopVibrationTask)
            SoundPlayer.instance.stop()
            try {
                val vibrator = AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The player's shared parts as the live room and the on-call screen reach them. */
    object InstanceHolder {
        /** The incoming-call pendant of the live room: [enabled] while the on-call screen lives. */
        object PendantAnalytics {
            @JvmField
            var enabled = false

            /** When the pendant last showed (ms since the epoch); 0 before it ever showed. */
            @JvmField
            var startTime = 0L

            @JvmStatic
            fun start() {
                startTime = System.currentTimeMillis()
            }
        }
    }

    companion object {

        @JvmField
        val instance = CallRingPlayer()

        @JvmStatic
        fun notifyCallReceived(call: VideoCall?) {
            if (call == null) return
            val channelName = call.channelName
            val callback = object : BaseResponseHandler<Any?>() {
                // Errors get only the base handler's behaviour; nothing is logged here.
                override fun onError(error: Throwable) {
                    super.onError(error)
                }
                override fun onResponse(t: Any?) {
                    // Success needs data == true and no error message; an error message counts
                    // only when code is not 0. Examples: code 5, msg null, data true gives
                    // success; code 0, data false gives none; a null reply gives none.
                    val basicResponse = t as BaseResponse<Boolean>?
                    val hasErrorMsg =
                        if (basicResponse?.code == 0) {
                            false
                        } else {
                            basicResponse?.msg != null
                        }
                    val isSuccess = !hasErrorMsg && basicResponse?.data == true
                    if (isSuccess) {
                        LogBuffer.instance.logInfo("xlog", "notifyServerReceivedCall:" + call.channelName)
                    }
                }
            }
            val request = PopUpArgs(channelName)
            val body = GsonHolder.gson.toJson(request)
            // The success and error paths both go through wrappers that get the same callback and
            // the value 2.
            ServiceFactory.create(
                "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
            )
                .reportCallPopUp(RequestBodies.create(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GiftListCallbackForwarder(2, callback), ResponseBaseCallbackRelay(2, callback))
        }
    }
}
