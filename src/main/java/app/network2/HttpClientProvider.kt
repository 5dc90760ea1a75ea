/*
 * Builds three OkHttp clients on first use and returns the same instance afterwards: main,
 * long-timeout and plain. All three share one disk cache under the app cache directory. The
 * instance methods from ApiConstants and the companion's static getters reach the same stored
 * clients. Interceptors run in the order added, so on the main client the common parameters are
 * already set when BodySignInterceptor and the loggers see the request.
 */
package app.network2

import app.common.AppContextHolder
import app.handshake.HandshakeStates
import app.retrofit.ApiConstants
import com.pelrito.meet.network.NetwrokEventTracker
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientProvider : ApiConstants {

	override fun mainHttp(): OkHttpClient {
		if (mainClient == null) {
			// One CacheControlInterceptor is added both as an application and a network
			// interceptor. It therefore sees each call before the cache and each network exchange
			// after it.
			val cacheInterceptor = CacheControlInterceptor()
			val cache = sharedCache
			if (mainClient == null) {
				val loggingInterceptor = HttpLoggingInterceptor(HandshakeStates)
				loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
				// Uses a 30 s connect timeout and 60 s read and write timeouts.
				mainClient = OkHttpClient.Builder()
						.cache(cache).connectTimeout(30, TimeUnit.SECONDS)
						.readTimeout(60, TimeUnit.SECONDS)
						.writeTimeout(60, TimeUnit.SECONDS)
						.eventListenerFactory(CacheTimingEventListener.FACTORY)
						.addInterceptor(BlockLiveInterceptor())
						.addInterceptor(CommonParamInterceptor())
						.addInterceptor(BodySignInterceptor())
						.addInterceptor(WsgInterceptor())
						.addInterceptor(loggingInterceptor).addInterceptor(LoggingInterceptor())
						.addInterceptor(cacheInterceptor).addNetworkInterceptor(cacheInterceptor)
						.retryOnConnectionFailure(true)
						.eventListenerFactory(NetwrokEventTracker.FACTORY).build()
			}
		}
		return mainClient!!
	}

	/**
	 * Both delegate to the companion, so instance and static callers share one client.
	 */
	override fun longHttp(): OkHttpClient {
		return getOrCreateLongHttp()
	}

	override fun plainHttp(): OkHttpClient {
		return getOrCreatePlainHttp()
	}

	companion object {
		/** okhttp3.Cache takes a size; the clients share one 10 MiB directory. */
		private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

		/**
		 * lazy defers reading AppContextHolder.context until the first client is built, so the
		 * context must be set by then. The limit is 10 × 1024 × 1024 = 10,485,760 bytes.
		 */
		private val sharedCache: Cache by lazy {
			Cache(File(AppContextHolder.context.cacheDir, "HttpCache"), HTTP_CACHE_SIZE)
		}

		/**
		 * These fields are public and writable. Setting one to null makes the next getter build a
		 * fresh client.
		 */
		@JvmField
		var plainClient: OkHttpClient? = null
		@JvmField
		var longClient: OkHttpClient? = null
		@JvmField
		var mainClient: OkHttpClient? = null

		@JvmStatic
		fun getPlainClient(): OkHttpClient = getOrCreatePlainHttp()

		@JvmStatic
		fun getLongClient(): OkHttpClient = getOrCreateLongHttp()

		fun getOrCreateLongHttp(): OkHttpClient {
			if (null == longClient) {
				val cacheInterceptor = CacheControlInterceptor()
				val cache = sharedCache
				if (null == longClient) {
					val loggingInterceptor = HttpLoggingInterceptor(NetworkLogger())
					loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
					// Differs from the main client in its 240 s read and write timeouts. It starts
					// with AuthHeaderInterceptor and has no BlockLiveInterceptor,
					// BodySignInterceptor or LoggingInterceptor.
					longClient = OkHttpClient.Builder().cache(cache)
							.connectTimeout(30, TimeUnit.SECONDS)
							.readTimeout(240, TimeUnit.SECONDS)
							.writeTimeout(240, TimeUnit.SECONDS)
							.eventListenerFactory(CacheTimingEventListener.FACTORY)
							.addInterceptor(AuthHeaderInterceptor())
							.addInterceptor(CommonParamInterceptor())
							.addInterceptor(WsgInterceptor())
							.addInterceptor(loggingInterceptor)
							.addInterceptor(cacheInterceptor)
							.eventListenerFactory(NetwrokEventTracker.FACTORY)
							.addNetworkInterceptor(cacheInterceptor)
							.retryOnConnectionFailure(true).build()
				}
			}
			return longClient!!
		}

		fun getOrCreatePlainHttp(): OkHttpClient {
			if (null == plainClient) {
				val cacheInterceptor = CacheControlInterceptor()
				val cache = sharedCache
				if (null == plainClient) {
					val loggingInterceptor = HttpLoggingInterceptor(NetworkLogger())
					loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
					// Carries no common-parameter or signing interceptor. EncryptInterceptor is
					// the last application interceptor, after the cache interceptor.
					plainClient = OkHttpClient.Builder().cache(cache)
							.connectTimeout(30, TimeUnit.SECONDS)
							.readTimeout(60, TimeUnit.SECONDS)
							.writeTimeout(60, TimeUnit.SECONDS)
							.eventListenerFactory(CacheTimingEventListener.FACTORY)
							.addInterceptor(loggingInterceptor).addInterceptor(LoggingInterceptor())
							.addInterceptor(cacheInterceptor).addInterceptor(
								EncryptInterceptor()
							).addNetworkInterceptor(cacheInterceptor)
							.retryOnConnectionFailure(true)
							.eventListenerFactory(NetwrokEventTracker.FACTORY).build()
				}
			}
			return plainClient!!
		}
	}
}
