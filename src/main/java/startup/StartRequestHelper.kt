/*
 * Sends the client start request, carrying clientTime as text. After an error or an unconfirmed
 * response it retries on the main thread through DelayedTask(0). retryCount is shared across
 * attempts and never reset here, so once it reaches 5 no further retry is scheduled.
 */
package startup

import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.ClientStartArgs
import app.live.CallbackDispatcherFour
import app.live.CallbackDispatcherOne
import functions.RxFunctions
import http.RequestBodies
import schedulers.IoScheduler
import observers.CallbackObserver
import io.reactivex.android.schedulers.AndroidSchedulers

object StartRequestHelper {
    @JvmField
    var started: Boolean = false
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var clientTime: Long = 0L

    object ClientStarter {
        @JvmStatic
        fun sendStartRequest() {
            val clientTimeText = clientTime.toString().toString()
            val handler = object : BaseResponseHandler<Any?>() {

                override fun onError(t: Throwable) {
                    super.onError(t)
                    retryCount = retryCount + 1
                    // Counting from zero, failures one to four each schedule another attempt and
                    // the fifth stops, giving at most five requests.
                    if (retryCount < 5) {
                        AndroidSchedulers.mainThread().scheduleDirect(DelayedTask(0))
                    }
                }

                override fun onResponse(value: Any?) {
                    val response = value as BaseResponse<*>?
                    super.onResponse(response)
                    // Retry until the server confirms the start request
                    if (!(response != null && response.code == 0 && (response.data as Boolean?) != null)) {
                        retryCount = retryCount + 1
                        if (retryCount < 5) {
                            AndroidSchedulers.mainThread().scheduleDirect(DelayedTask(0))
                        }
                    }
                }
            }

            RetrofitProvider.clientFactory
            val service: ApiService = ServiceFactory.create("https://app.example", "HOST", "https://app.example", ApiService::class.java)
            val bodyFactory: RequestBodies.Factory = RequestBodies.factory!!

            val args = ClientStartArgs()

            args.clientTime = clientTimeText

            val body = GsonHolder.defaultGson.toJson(args)
            // The request runs on the background executor and its results are delivered on the
            // main thread, where the handler posts any retry.
            val request = service.uploadDocFirstTable(bodyFactory.create(body)).subscribeOn(IoScheduler.BackgroundExecutor).observeOn(AndroidSchedulers.mainThread())
            // Both dispatchers are built with code 2 around the same handler.
            val onNext = CallbackDispatcherOne(2, handler)
            val onError = CallbackDispatcherFour(2, handler)
            val onComplete = RxFunctions.action
            val onSubscribe = RxFunctions.completeAction

            val observer = CallbackObserver(onNext, onError, onComplete, onSubscribe)
            request.subscribe(observer)
        }
    }
}
