/*
 * Appends two random query parameters to every request URL, the first 8 and first 6 characters of
 * separate fresh UUIDs, so repeated requests get distinct URLs.
 */
package app.network2

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class RandomParamInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = request.url
            .newBuilder()
            .addQueryParameter("assistant", UUID.randomUUID().toString().substring(0, 8))
            .addQueryParameter("maintenance", UUID.randomUUID().toString().substring(0, 6))
            .build()

        return request.newBuilder()
            .url(url)
            .build()
            .let { chain.proceed(it) }
    }
}
