/*
 * Sends one call to the server to report that a reach entry was shown. report builds a JSON body
 * holding the config id and an Authorization header, creates the Retrofit service, and subscribes
 * on the io pool while ignoring the outcome.
 */
package reach

import app.account.AccountManager
import app.json.GsonHolder
import app.retrofit.RetrofitProvider
import com.pelrito.meet.network.BaseResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Tells the live server that a reach entry (popup or pendant) was shown, so it is not offered again too soon. */
object ReachShowReporter {

    interface ReachApi {
        /** body: {"configId": the entry's config id}. */
        @POST("reach/show")
        fun reportShow(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<BaseResponse<Any>>
    }

    /** Fire and forget: a failed report is dropped. */
    fun report(configId: Long) {
        // With no token the header is still sent, but with an empty value.
        val token = AccountManager.getToken()?.let { "Bearer $it" } ?: ""
        val body = http.RequestBodies.create(GsonHolder.gson.toJson(mapOf("configId" to configId)))
        // A new service instance is built on every call.
        RetrofitProvider.createService("https://live.app.example", "HOST", ReachApi::class.java)
            .reportShow(token, body)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }
}
