/*
 * Keeps a shared count of call cards and tells registered listeners when a server fetch changes
 * it. fetchCallCards requests the card list on the IO scheduler and handles the reply on the main
 * thread. The reply handler sums the `num` of matching cards, and only when that total differs
 * from cardCount does it store the total and call every listener's update. The nested dialog shows
 * a notice and signals CallCardCallback.onFinished when it is dismissed or when it has no window
 * to show in.
 */
package app.callcard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.databinding.TextIconBinding
import app.imageload.DrawableHelper
import app.live.CallbackDispatcherTwo
import app.live.MixedResponseConsumer
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.lorsavio.meet.R
import com.pelrito.meet.biz.callcard.CallCardBean
import com.pelrito.meet.network.BaseResponse
import functions.RxFunctions
import observers.CallbackObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler
import notch.ScreenUtils2
import strings.StringResources
import java.util.Vector

object CallCardManager {

    /**
     * Exposed to Java as a plain static field. It starts at 0, so a first reply totalling 0
     * notifies nobody.
     */
    @JvmField
    var cardCount = 0
    /**
     * Vector's methods are synchronized, so add and remove calls from other threads do not corrupt
     * the list.
     */
    val listeners = Vector<CallCardListener>()

    /* ── public API ─────────────────────────────────────────────────── */

    /** Call cards the user still holds; a call may have used one, so the count is asked again. */
    val pendingCount: Int
        get() = cardCount

    /** Asks the server for the current call cards, so listeners see what a finished call used. */
    fun flush() {
        fetchCallCards()
    }

    @JvmStatic
    fun addListener(listener: CallCardListener) {
        // contains compares with equals, so adding the same listener twice keeps one entry.
        // Because of that, removeElement (which drops only the first match) removes it completely.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener)
        }
    }

    fun removeListener(listener: CallCardListener) {
        listeners.removeElement(listener)
    }

    /* ── network ────────────────────────────────────────────────────── */

    fun fetchCallCards() {
        val handler = object : BaseResponseHandler<Any?>() {
            override fun onResponse(data: Any?) {
                // A non-null data that is not a BaseResponse throws ClassCastException here,
                // before any counting.
                super.onResponse(data as BaseResponse<*>?)
                val response = data as BaseResponse<*>? ?: return
                @Suppress("UNCHECKED_CAST")
                val cards = response.data as List<CallCardBean>? ?: return
                // Example: cards of (type 10, num 2), (type 3, num 5) and (type 10, num 1) give a
                // total of 3.
                var total = 0
                cards.forEach { card ->
                    // only cards of type 10 are counted
                    if (card.type == 10) {
                        total += card.num
                    }
                }

                // Example: if cardCount is already 3 and the total is 3, nothing is stored and no
                // listener runs.
                if (total != cardCount) {
                    cardCount = total
                    // Listeners run on the main thread because the chain below observes on it.
                    listeners.forEach { it.update(total) }
                }
            }

            // Errors only reach the base handler; cardCount keeps its last value.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }
        // Replies and errors reach the handler above through the two wrappers passed to
        // CallbackObserver.
        RetrofitProvider.create("https://app.example", "HOST", "https://app.example", ApiService::class.java)
            .deleteGameMinimumKey()
            .subscribeOn(IoScheduler.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(CallbackDispatcherTwo(4, handler), MixedResponseConsumer(4, handler), RxFunctions.emptyAction, RxFunctions.emptyConsumer))
    }

    /* ── lifecycle callback ─────────────────────────────────────────── */

    interface CallCardCallback {
        /**
         * CallCardDialog calls this on every dismiss, and also when it cannot show for lack of a
         * window.
         */
        fun onFinished()
    }

    /* ── dialog ─────────────────────────────────────────────────────── */

    class CallCardDialog(
        context: Context,
        val callback: CallCardCallback
    ) : Dialog(context, R.style.RBDS) {

        /**
         * Set in onCreate and cleared in dismiss.
         */
        var binding: TextIconBinding? = null

        init {
            // Tapping outside does not close the dialog, so closing goes through the button and
            // therefore through dismiss.
            setCanceledOnTouchOutside(false)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val b = TextIconBinding.inflate(layoutInflater).also { binding = it }
            setContentView(b.root)

            b.textFirst.text = StringResources.getString("receive_call_card_content")
            b.textSecond.text = StringResources.getString("got_it")
            DrawableHelper.loadIntoView(b.iconView, "_ic_call_card_large.png")

            // The button goes through the overridden dismiss, so it also triggers onFinished.
            b.textSecond.setOnClickListener { dismiss() }
        }

        override fun show() {
            // Without a window the dialog is never shown, but the callback still fires so the
            // caller's flow goes on.
            val window = window ?: run {
                callback.onFinished()
                return
            }
            super.show()
            window.attributes.apply {
                // Width is 80% of the screen; for example, 1080 px gives 864 px.
                width = (ScreenUtils2.getScreenWidth() * 0.8f).toInt()
                height = -2
                gravity = 17
                // Assigning the parameters back makes the window apply the changed values.
                window.attributes = this
            }
        }

        override fun dismiss() {
            // onFinished runs before the window actually closes. Each call to dismiss runs it
            // again.
            binding = null
            callback.onFinished()
            super.dismiss()
        }
    }

    /* ── listener ───────────────────────────────────────────────────── */

    interface CallCardListener {
        /**
         * Receives the new total, called only when it differs from the previous one.
         */
        fun update(count: Int)
    }
}
