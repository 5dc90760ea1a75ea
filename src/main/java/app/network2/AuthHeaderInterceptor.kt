/*
 * Sets the Authorization header on each request to "Bearer " plus the current account token,
 * replacing any existing one; with no account the header is set empty.
 */
package app.network2

import app.account.AccountManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor adds the auth header to requests.
 */
class AuthHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val token = AccountManager.accountInfo?.let {
            "Bearer ${it.token}"
        } ?: ""

        return chain.request()
            .newBuilder()
            .header(name = "Authorization", value = token)
            .let {
                chain.proceed(it.build())
            }
    }
}
