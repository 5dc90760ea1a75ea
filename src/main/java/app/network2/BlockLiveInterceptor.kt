/*
 * Answers every request locally, without calling chain.proceed, so nothing reaches the network.
 * The reply is a fixed 200 response whose plain-text body is labelled application/json.
 */
package app.network2

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class BlockLiveInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = Response.Builder()
        builder.request(request)
        builder.protocol(Protocol.HTTP_1_1)
        builder.code(200)
        builder.message("")

        builder.body(
            "block live".toResponseBody(
                "application/json".toMediaTypeOrNull()
            )
        )
        return builder.build()
    }
}
