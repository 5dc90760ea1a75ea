/*
 * A Retrofit interface with one POST endpoint; callers build the JSON body themselves and get the
 * raw ResponseBody back as an Observable.
 */
package analytics

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The log server: takes a batch of events as JSON ({"list": [...]}) in one POST. */
interface LogService {
    @POST("log")
    fun sendLogs(@Body body: RequestBody): Observable<ResponseBody>
}
