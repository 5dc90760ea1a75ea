/*
 * Serves as the body of an Observable.create. subscribe fetches the page with a blocking call, so
 * it holds the subscribing thread until the answer comes. It then either emits the page and
 * completes, or fails.
 */
package reach

import app.account.AccountManager
import app.json.GsonHolder
import app.live.LiveRoomApi
import app.retrofit.RetrofitProvider
import com.pelrito.meet.biz.live.RechargePageData
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Loads the recharge page that a reach entry names by pageId and emits it once; a failed answer
 * or one without a page ends the stream with an error.
 */
class RechargePageSource(private val pageId: String) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val token = AccountManager.getToken()?.let { "Bearer $it" } ?: ""
        val body = http.RequestBodies.create(GsonHolder.gson.toJson(mapOf("pageId" to pageId)))
        // If the request itself fails, blockingFirst throws out of subscribe, and RxJava's create
        // operator turns that into onError.
        val response = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
            .getRechargePage(token, body)
            .blockingFirst()
        val page: RechargePageData? = response?.data
        if (response?.code == 0 && page != null) {
            emitter.onNext(page)
            emitter.onComplete()
        } else {
            // tryOnError drops the error rather than passing it to the global handler when the
            // subscriber has already disposed.
            emitter.tryOnError(IllegalStateException("no recharge page $pageId: ${response?.msg}"))
        }
    }
}
