package app.network2

import app.account.AccountManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Modify CacheControl settings.
 */
class CacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests carrying a non-empty "enable_cache_rewrite" header are rewritten
        val shouldRewrite = request.header("enable_cache_rewrite")
            ?.isNotEmpty() ?: false
        if (!shouldRewrite) {
            return chain.proceed(request)
        }

        val apiKey = AccountManager.getToken()
        // With no token, the request's Cache-Control becomes FORCE_NETWORK (no-cache), overriding
        // whatever the caller sent.
        val newRequest = if (apiKey == null) {
            val builder = request.newBuilder()
            builder.removeHeader("enable_cache_rewrite")

            CacheControl.FORCE_NETWORK.let {
                val value = it.toString()
                if (value.isEmpty()) {
                    builder.removeHeader("Cache-Control")
                } else {
                    builder.header("Cache-Control", value)
                }
            }
            builder.build()
        } else {
            request.newBuilder()
                .removeHeader("enable_cache_rewrite")
                .build()
        }
        val inter = chain.proceed(newRequest)

        // The token is read again after the response arrives, so a token change mid-call picks the
        // branch. With a token the response echoes the request's own directives; max-stale=86400
        // allows one day of staleness.
        return if (AccountManager.getToken() != null) {
            inter.newBuilder()
                .header("Cache-Control", newRequest.cacheControl.toString())
                .removeHeader("Pragma")
                .build()
        } else {
            inter.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=86400")
                .removeHeader("Pragma")
                .build()
        }
    }

}
