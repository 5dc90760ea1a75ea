/*
 * Handles third-party payment results and close events from the payment flow. A result shows a
 * success toast and refreshes coins only for the "success" event, then is always logged locally
 * through LogServer and posted to the server by sendPaymentEvent. Close events either repeat the
 * success handling or finish the top reader screen. The companion functions keep no state, so they
 * work without the SingletonHolder instance.
 */
package payment

import android.app.Activity
import android.text.TextUtils
import app.actions.CoinManager
import app.analytics.EventType
import app.common.ToastHelper
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.live.ResponseCallbackRelayLite
import app.live.ResponseConsumerB
import app.network2.ApiService
import app.network2.BaseResponseHandler
import strings.StringResources
import schedulers.IoScheduler
import com.pelrito.meet.App
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.TppEventArgs
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NewThirdPartyPaymentEventLog
import functions.RxFunctions
import observers.CallbackObserver
import http.RequestBodies
import io.reactivex.android.schedulers.AndroidSchedulers

class TppLogger {
    // Set when a third-party pay link in a message is clicked.
    var clicked = false

    companion object {
        fun onPaymentResult(event: String?, code: String?, orderId: String?, ext: String?) {
            // TextUtils.equals accepts null, so a null event simply skips the toast and coin
            // refresh.
            if (TextUtils.equals(event, "success")) {
                ToastHelper.show(StringResources.getString("purchase_successfully"))
                CoinManager.SingletonHolder.instance.fetchCoins()
            }

            // Logging and reporting run for every event, including failures and nulls, not only
            // successes.
            LogServer.instance
                .logByType(
                    EventType.NewThirdPartyPaymentEvent,
                    NewThirdPartyPaymentEventLog(
                        event, code, orderId, ext
                    )
                )

            sendPaymentEvent(event, code, orderId, ext)
        }

        fun handleCloseEvent(event: String?, sub: String?) {
            // A close with sub "success" is treated like a successful payment.
            if (TextUtils.equals(event, "close") && TextUtils.equals(sub, "success")) {
                ToastHelper.show(StringResources.getString("purchase_successfully"))
                CoinManager.SingletonHolder.instance.fetchCoins()
            }
            if (TextUtils.equals(event, "close") && TextUtils.equals(sub, "email")) {
                try {
                    // Copies the activity stack so its last element can be read from a separate
                    // list; an empty stack gives index -1, and the exception that get throws is
                    // caught and printed.
                    val activities = ArrayList<Activity>(App.activityStack)
                    val activity = activities.get(activities.size - 1)
                    if (activity is ReaderActivity) {
                        (activity as? ReaderActivity)?.finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Reports one payment event to the server without returning a result: the arguments go
         * into TppEventArgs, are serialized to JSON by Gson and sent as the request body.
         */
        private fun sendPaymentEvent(
            event: String?,
            code: String?,
            orderId: String?,
            ext: String?
        ) {
            val args = TppEventArgs()
            args.code = code
            args.event = event
            args.orderid = orderId
            args.ext = ext
            // Both overrides only defer to BaseResponseHandler, so responses and errors get its
            // default handling.
            val handler = object : BaseResponseHandler<BaseResponse<*>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onResponse(t: BaseResponse<*>?) {
                    super.onResponse(t)
                }
            }
            val body = GsonHolder.gson.toJson(args)
            // The request runs on the IO scheduler and delivers its callbacks on the Android main
            // thread.
            ServiceFactory.create(
                "https://app.service.example",
                "HOST",
                "https://app.service.example",
                ApiService::class.java
            )
                .deleteStockAverageList(
                    RequestBodies.create(body)
                )
                .subscribeOn(IoScheduler.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        ResponseCallbackRelayLite(2, handler),
                        ResponseConsumerB(2, handler),
                        RxFunctions.emptyAction,
                        RxFunctions.emptyConsumer
                    )
                )
        }
    }

    object SingletonHolder {
        /**
         * A single shared instance, created when SingletonHolder is first accessed.
         */
        val instance = TppLogger()

    }
}
