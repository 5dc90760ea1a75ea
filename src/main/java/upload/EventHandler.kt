/*
 * Retrofit service with the two upload requests, both returning Observables of BaseResponse.
 */
package upload

import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.upload.OssUploadResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * ImageUploader's two requests: the upload signature from the app's server, and the signed form
 * post of the file to the storage host the signature names (that host is the service's base URL).
 */
interface EventHandler {

    /**
     * "." resolves to the base URL itself. The caller supplies the Authorization value and the
     * multipart body.
     */
    @POST(".")
    fun uploadFile(
        @Header("Authorization") authorization: String,
        @Body body: MultipartBody
    ): Observable<BaseResponse<OssUploadResult>>

    /**
     * A relative path under the base URL, sent with a JSON content type and no body.
     */
    @POST("api_base/oss/signature")
    @Headers("Content-type:application/json")
    fun requestSignature(): Observable<BaseResponse<NetworkJSApiHandler.OssSignatureResponseBody>>
}
