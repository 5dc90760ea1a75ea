/*
 * The state of one payment attempt at a time, with one shared instance reached through the nested
 * objects. startPay marks the order pending and opens its URL. onPayCallback then starts
 * handlePending, which queries the order's status on every timer tick. stopAnimation is the one
 * reset path: it stops the animator, dialog and timer and clears the order flags, while orderNo
 * and product are kept.
 */
package app.pay

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import app.dialog.LoadingDialogController
import app.json.GsonHolder
import app.network2.ApiService
import app.pay.entity.PayEntity
import app.retrofit.RetrofitProvider
import com.pelrito.meet.biz.store.pay.info.Channel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * State of one third-party payment: the order being paid, the loading animation while it runs,
 * and the polling of the order's status once the payment page has been left. Only the server's
 * status of the order decides whether it was paid.
 */
class AnimationState {
    @JvmField
    var product: PayEntity = PayEntity()

    @JvmField
    var orderNo: String? = null

    @JvmField
    var orderCreated = false

    /** Set while the payment page is open; the payment dialog checks the order when it resumes. */
    @JvmField
    var pending = false

    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
    }

    @JvmField
    var countDownTimer: CountDownTimer? = null

    /** Shown from the channel click until the order is created or fails. */
    @JvmField
    var loadingDialog: LoadingDialogController? = null

    /** Checks the order's status every few seconds for a minute. */
    fun handlePending() {
        // Without an order number there is nothing to poll.
        val order = orderNo ?: return
        // The previous timer is cancelled first, so repeated calls never leave two pollers
        // running.
        countDownTimer?.cancel()
        // With 60 s in all and 3 s steps, the order is queried about twenty times.
        countDownTimer = object : CountDownTimer(POLL_TOTAL_MS, POLL_STEP_MS) {
            override fun onTick(millisUntilFinished: Long) {
                queryOrder(order)
            }

            override fun onFinish() {
                // When the minute is up the whole attempt is reset through stopAnimation.
                cancel()
                stopAnimation(this@AnimationState)
            }
        }.start()
    }

    /** The payment page reports it is done. */
    fun onPayCallback() {
        // Clearing pending marks the payment page as left before polling starts.
        pending = false
        handlePending()
    }

    private fun queryOrder(order: String) {
        // Each query makes a new callback and service; results are handled on the main thread.
        val callback = QueryOrderCallback(this)
        // The body is the JSON object {"orderNo": order}.
        val body = GsonHolder.defaultGson.toJson(mapOf("orderNo" to order))
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitProvider.create("https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java)
            .downloadNetworkPrice(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResponse(it) }, { callback.onError(it) })
    }

    /**
     * Both objects expose the same instance, so either path reaches the same state.
     */
    object AnimationStateFactory {
        @JvmField
        val instance = AnimationState()
    }

    object Factory {
        @JvmField
        val instance = AnimationStateFactory.instance
    }

    companion object {
        private const val POLL_TOTAL_MS = 60_000L
        private const val POLL_STEP_MS = 3_000L

        /** Opens the payment page of the created order; its status is checked once it is left. */
        @JvmStatic
        fun startPay(state: AnimationState, activity: Activity, channel: Channel?, url: String?) {
            // A missing or empty URL leaves no page to open, so the attempt ends at once and its
            // state is reset.
            if (url.isNullOrEmpty()) {
                stopAnimation(state)
                return
            }
            // pending is set before the page opens, so it is already true when the current screen
            // is paused.
            state.pending = true
            // ACTION_VIEW lets the system pick the app that shows the URL; if no app can,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun stopAnimation(state: AnimationState) {
            state.animator.cancel()
            state.loadingDialog?.dismiss()
            state.loadingDialog = null
            state.countDownTimer?.cancel()
            state.countDownTimer = null
            state.orderCreated = false
            state.pending = false
        }
    }
}
