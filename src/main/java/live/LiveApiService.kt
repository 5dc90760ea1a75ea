package live

import com.pelrito.meet.network.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The stream server's call-gift endpoint: asks the room's broadcaster for a paid call. */
interface LiveApiService {
    /** body: broadcasterId, itemCode (the room's call ticket) and roomId. */
    @POST("live/dorridex/request")
    fun requestDorriDex(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<BaseResponse<Any>>
}
