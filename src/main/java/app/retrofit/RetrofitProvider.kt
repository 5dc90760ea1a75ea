package app.retrofit

import com.google.gson.Gson
import om.Converter
import om.Retrofit
import pm.h_2
import app.network.GsonConverterFactory
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Caches one Retrofit per base URL. The live base URL is built from clientFactory's a() client,
 * and every other host is derived from the instance built with its c() client.
 */
object RetrofitProvider {

    @Volatile
    @JvmField
    var clientFactory: DetailViewModel? = null

    @JvmField
    var converterFactory: Converter.Factory? = null

    @JvmField
    var defaultRetrofit: Retrofit? = null

    @JvmField
    val retrofits = ConcurrentHashMap<String, Retrofit>()

    @JvmStatic
    fun getDefaultRetrofit(): Retrofit {
        // The live base URL is the cache key as well, so getDefaultRetrofit and getRetrofit(host)
        // share the entry when host equals this string.
        val baseUrl = "https://live.service.example"
        var retrofit = retrofits[baseUrl]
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
            val client = clientFactory!!.a()
            Objects.requireNonNull(client, "client == null")
            // Builder fields: b = call factory, d = converter factories, e = call adapter factories
            builder.b = client
            builder.d.add(factory)
            builder.e.add(h_2())
            val built: Retrofit = builder.build()
            retrofits[baseUrl] = built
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
                // This uses c(), not the a() used for the live base URL, so derived hosts get that
                // second client.
                val client = clientFactory!!.c()
                Objects.requireNonNull(client, "client == null")
                builder.b = client
                builder.d.add(factory)
                builder.e.add(h_2())
                val built: Retrofit = builder.build()
                defaultRetrofit = built
                retrofits[defaultBaseUrl] = built
            }
            // Other hosts reuse the default instance's configuration
            val builder = Retrofit.Builder(defaultRetrofit!!)
            builder.baseUrl(host)
            val built: Retrofit = builder.build()
            retrofits[host] = built
            retrofit = built
        }
        return retrofit
    }
}
