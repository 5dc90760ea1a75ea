/*
 * Wraps four home-page requests in one pattern. Each request gets an ApiService from
 * ServiceFactory and posts a JSON body where the endpoint takes one. Its result goes through the
 * deliver extension: the work runs on the IO scheduler and the handler is called on the main
 * thread, through onResponseBase on success and onError on failure.
 */
package api

import app.dispatch.ServiceFactory
import app.network2.ApiService
import app.network2.BaseResponseHandler
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The home page's start-up requests: goods, VIP info, call cards and the login report. Each
 * answer, or error, goes to the given handler on the main thread.
 */
object ApiHelper {

    private fun service(): ApiService =
        ServiceFactory.create("https://api.host.example", "HOST", "https://api.host.example", ApiService::class.java)

    /**
     * With no argument the body is the text of an empty JSON object, which is what the goods and
     * VIP requests send.
     */
    private fun body(json: JsonObject = JsonObject()) = json.toString().toRequestBody()

    private fun <T : Any> io.reactivex.Observable<T>.deliver(handler: BaseResponseHandler<Any?>) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handler.onResponseBase(it) }, { handler.onError(it) })
    }

    @JvmStatic
    fun requestGoodsList(handler: BaseResponseHandler<Any?>) {
        service().deleteMsgLastValue(body()).deliver(handler)
    }

    @JvmStatic
    fun requestVipInfo(handler: BaseResponseHandler<Any?>) {
        service().deleteHarddiskHash(body()).deliver(handler)
    }

    @JvmStatic
    fun requestCallCards(handler: BaseResponseHandler<Any?>) {
        // This endpoint is called with no body.
        service().deleteGameMinimumKey().deliver(handler)
    }

    @JvmStatic
    fun reportLogin(userId: String, handler: BaseResponseHandler<Any?>) {
        val json = JsonObject()
        json.addProperty("userId", userId)
        service().uploadCoinItem(body(json)).deliver(handler)
    }
}
