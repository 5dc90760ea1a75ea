package app.retrofit

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.dispatch.ServiceFactory
import app.network.GsonConverterFactory
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Caches one Retrofit per base URL. The live base URL is built from clientFactory's mainHttp()
 * client, and every other host is derived from the instance built with its plainHttp() client.
 */
object RetrofitProvider {

    @Volatile
    @JvmField
    var clientFactory: ApiConstants? = null

    /** The same client source under the name App sets it by. */
    @JvmStatic
    var okHttpFactory: ApiConstants?
        get() = clientFactory
        set(value) {
            clientFactory = value
        }

    /**
     * The host setting: when set (assigned here, or the system property "meet.host"), every
     * service URL resolves to this base URL, e.g. the stand-in server on this machine.
     */
    @Volatile
    @JvmField
    var hostOverride: String? = null

    @JvmField
    var converterFactory: Converter.Factory? = null

    @JvmField
    var defaultRetrofit: Retrofit? = null

    @JvmField
    val retrofits = ConcurrentHashMap<String, Retrofit>()

    @JvmStatic
    val retrofitCache: ConcurrentHashMap<String, Retrofit>
        get() = retrofits

    /** The base URL a service is served from: the host setting if set, else its own URL. */
    @JvmStatic
    fun resolveHost(hostKey: String?, url: String): String =
        hostOverride ?: System.getProperty("meet.host") ?: url

    @JvmStatic
    fun <T> create(url: String, hostKey: String, fallbackUrl: String, service: Class<T>): T =
        ServiceFactory.create(url, hostKey, fallbackUrl, service)

    @JvmStatic
    fun <T> createService(url: String, hostKey: String, fallbackUrl: String, service: Class<T>): T =
        ServiceFactory.create(url, hostKey, fallbackUrl, service)

    @JvmStatic
    fun <T> createService(url: String, hostKey: String, service: Class<T>): T =
        ServiceFactory.create(url, hostKey, url, service)

    @JvmStatic
    fun <T> buildService(url: String, hostKey: String, fallbackUrl: String, service: Class<T>): T =
        ServiceFactory.create(url, hostKey, fallbackUrl, service)

    @JvmStatic
    fun getDefaultRetrofit(): Retrofit {
        // The main client's instance is cached under its own key built from the resolved base
        // URL, so it never shares an entry with getRetrofit(host). The host setting only changes
        // where the requests go, so the main client's instance stays apart from the other hosts' ones.
        val liveUrl = "https://live.service.example"
        val baseUrl = resolveHost("HOST", liveUrl)
        val cacheKey = "main:$baseUrl"
        var retrofit = retrofits[cacheKey]
        // Check-then-put with no lock: two threads can both build an instance, and the later put
        // wins. Either result is usable.
        if (retrofit == null) {
            var factory = converterFactory
            if (factory == null) {
                val gson = Gson()
                factory = GsonConverterFactory(gson)
            }
            val builder = Retrofit.Builder()
            builder.baseUrl(baseUrl)
            // Throws if clientFactory was never assigned, so it has to be set before the first
            // call.
            val client = clientFactory!!.mainHttp()
            Objects.requireNonNull(client, "client == null")
            builder.callFactory(client)
            builder.addConverterFactory(factory)
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            val built: Retrofit = builder.build()
            retrofits[cacheKey] = built
            retrofit = built
        }
        return retrofit
    }

    @JvmStatic
    fun getRetrofit(host: String): Retrofit {
        var retrofit = retrofits[host]
        if (retrofit == null) {
            // The default instance is built lazily, only once a host misses the cache.
            if (defaultRetrofit == null) {
                val defaultBaseUrl = "http://www.google.com"
                var factory = converterFactory
                if (factory == null) {
                    val gson = Gson()
                    factory = GsonConverterFactory(gson)
                }
                val builder = Retrofit.Builder()
                builder.baseUrl(defaultBaseUrl)
                // This uses plainHttp(), not the mainHttp() used for the live base URL, so derived hosts get that
                // second client.
                val client = clientFactory!!.plainHttp()
                Objects.requireNonNull(client, "client == null")
                builder.callFactory(client)
                builder.addConverterFactory(factory)
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                val built: Retrofit = builder.build()
                defaultRetrofit = built
                retrofits[defaultBaseUrl] = built
            }
            // Other hosts reuse the default instance's configuration
            val builder = defaultRetrofit!!.newBuilder()
            builder.baseUrl(host)
            val built: Retrofit = builder.build()
            retrofits[host] = built
            retrofit = built
        }
        return retrofit
    }
}
