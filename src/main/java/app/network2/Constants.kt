package app.network2

import app.retrofit.RetrofitProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Names of the app's server. */
object Constants {
    /** The host name of the server the app's services call, as the host setting resolves it. */
    @JvmStatic
    val HOST: String
        get() = RetrofitProvider.resolveHost("HOST", "https://app.host.example").toHttpUrlOrNull()?.host ?: ""
}
