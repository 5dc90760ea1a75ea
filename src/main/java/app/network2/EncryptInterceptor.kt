/*
 * Encrypts POST bodies sent to two fixed URL prefixes and decrypts their successful replies, and
 * passes all other traffic through untouched. buildHeaders collects account, attribution, device
 * and locale values, and intercept embeds them in the JSON body under "http_headers" before
 * encrypting it. The key comes from remote config. The one exception is the msg_average_map patch
 * path, whose key is derived from the host. The same key decrypts the reply.
 */
package app.network2

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.account.AccountManager
import app.account.util.LogSampler
import app.chat2.ChatManager
import app.common.decrypt
import app.common.encrypt
import app.common.AnalyticsHelper
import app.common.JsonUtil
import app.common.SimCardChecker
import app.config.RemoteConfig
import app.text.StringUtil
import app.util.LanguageUtil
import strings.StringResources
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.widget.DpUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

class EncryptInterceptor : Interceptor {

	companion object {
		/**
		 * Builds a fresh map on every call, so the values follow the current account, locale and
		 * background state; App.instance must already be set or the !! calls throw.
		 */
		@JvmStatic
		fun buildHeaders(
		): HashMap<String, String?> {
			return hashMapOf(

				"Authorization" to (AccountManager.getAccountInfo()?.let { "Bearer ${it.token}" } ?: ""),
				"ver" to "1.5.6",
				"device-id" to Settings.Secure.getString(App.instance!!.contentResolver, "android_id"),
				"utm-source" to AnalyticsHelper.getUtmSource(),
				"af_adgroup_id" to AnalyticsHelper.getAdgroupId(),
				"af_adset" to AnalyticsHelper.getAdset(),
				"af_adset_id" to AnalyticsHelper.getAdsetId(),
				"af_status" to AnalyticsHelper.getAfStatus(),
				"af_agency" to AnalyticsHelper.getAgency(),
				"af_channel" to AnalyticsHelper.getAfChannel(),
				"campaign" to AnalyticsHelper.getCampaign(),
				"campaign_id" to AnalyticsHelper.getCampaignId(),
				"c" to AnalyticsHelper.getCode(),
				"pid" to AnalyticsHelper.getPid(),
				"sys_lan" to LanguageUtil.systemLanguage(),
				"model" to Build.MODEL,
				"lang" to App.instance!!.resources.getString(R.string.language),
				"is_anchor" to (AccountManager.getAccountInfo()
					?.let { it.role == 2 }
					?: false).toString(),
				"destiny" to DpUtils.isDestiny().toString(),
				"is_in_bg" to StringResources.isInBackground.toString(),
				"pkg" to "com.example.chat",
				"platform" to "Android",
				"timeZoneId" to TimeZone.getDefault().id,
				"bizver" to LogSampler.SingletonHolder.instance.name,
				"platform_ver" to "${Build.VERSION.SDK_INT}",
				"kst" to if (SimCardChecker.hasSimCard(App.instance!!)) "1" else "0",
				"lan_id" to LiveLogServer.sessionId,
				"rc_type" to if (!TextUtils.isEmpty(ChatManager.getInstance().getLastTargetId())) ChatManager.getInstance()
					.getLastTargetId() else "",
				"sec_ver" to "0",
				"google_ad_id" to let {
					// getAdvertisingIdInfo is a blocking call; if it fails with any of the three
					// caught exceptions, the initial value is sent.
					var advertisingId = "00000000-0000-0000-0000-00000000000"
					try {
						val info = AdvertisingIdClient.getAdvertisingIdInfo(App.instance!!)
						advertisingId = info.id.toString()
					} catch (e: IOException) {
						// Unrecoverable error connecting to Google Play services (e.g., the old version of the service doesn't support getting AdvertisingId).
					} catch (e: GooglePlayServicesNotAvailableException) {
						// Google Play services is not available entirely.
					} catch (e: GooglePlayServicesRepairableException) {
					}
					advertisingId.toString()
				}


			)
		}
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		var request = chain.request()

		val url = request.url.toString()
		// A substring test on the whole URL string, so a prefix matches wherever it appears,
		// including inside query text.
		if (url.contains("https://api.example") || url.contains("https://logs.example")) {
			// Without a configured key, matching requests get a local 200 "empty token" reply; the
			// patch path is exempt because it does not use the config key.
			if (TextUtils.isEmpty(RemoteConfig.getInstance().getString("encrypt_key", ""))
				&& !url.contains("api_base/msg_average_map/patch")
			) {
				val builder = Response.Builder()
				builder.request(request)
				builder.protocol(Protocol.HTTP_1_1)
				builder.code(200)
				builder.message("")
				builder.body(
					"empty token".toResponseBody(
						"application/json".toMediaTypeOrNull()
					)
				)
				return builder.build()
			}


			// The check ignores case; GET and other methods to these hosts skip encryption and
			// proceed at the bottom.
			if ("POST".equals(request.method, true)) {
				var response: Response? = null
				try {
					val requestBody = request.body
					var originContent = ""
					if (requestBody != null) {
						val buffer = Buffer()
						requestBody.writeTo(buffer)
						originContent = buffer.readUtf8()
					}

					// An absent body, or the literal text "null", becomes "{}" so the headers can
					// still be attached.
					if (TextUtils.isEmpty(originContent) || "null".equals(originContent, false)) {
						originContent = "{}"
					}
					try {
						val jsonObject = JSONObject(originContent)
						jsonObject.put("http_headers", JsonUtil.toJson(buildHeaders()))
						originContent = jsonObject.toString()
					} catch (ex: JSONException) {
						ex.printStackTrace()
					}

					val encryptKey = if (request.url.encodedPath.contains("api_base/msg_average_map/patch"))
						StringUtil.pad(request.url.host, "0")
					else {
						RemoteConfig.getInstance()
							.getString("encrypt_key", "")
					}
					val enc = originContent.encrypt(encryptKey)

					val newRequestBody =
						enc.toRequestBody(
							"application/json".toMediaTypeOrNull()
						)

					request = request.newBuilder()
						.header("Content-Type", newRequestBody.contentType().toString())
						.method(request.method, newRequestBody)
						.build()
					response = chain.proceed(request)
					// Error responses are returned as received, without decryption.
					return if (!response.isSuccessful) {
						response
					} else {
						val responseBody = response.body
						val source = responseBody!!.source()
						// Buffers the whole reply and decrypts a clone of the buffer; the new body
						// keeps the original content type.
						source.request(Long.MAX_VALUE)
						val buffer = source.buffer.clone()
						val decrypt = buffer.readUtf8().decrypt(encryptKey)

						val contentType = responseBody.contentType()

						val newResponseBody = decrypt.toResponseBody(contentType)
						val newResponse = response.newBuilder().body(newResponseBody)
						newResponse.build()
					}
				} catch (ex: Exception) {
					Log.getStackTraceString(ex)
					// Closes any response already received so its connection is released, and
					// rethrows everything as IOException.
					response?.close()
					throw if (ex is IOException) ex else IOException(ex)
				}
			}
		}

		return chain.proceed(request)
	}
}
