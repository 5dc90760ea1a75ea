/*
 * Requests carrying a "sign: wsg" header get a sign query parameter built from their query and
 * JSON body values, and the marker header is dropped. Next, any request with both a body and a
 * Content-Encoding header gets its body wrapped once per listed encoding. Gzip is added when
 * autoGzip is on and the header did not list it. Responses with Content-Encoding have their source
 * unwrapped the same way, and are returned without Content-Encoding or Content-Length.
 */
package app.network2

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import okio.GzipSource
import okio.Source
import okio.buffer
import okio.source
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

class WsgInterceptor : Interceptor {
	/**
	 * Read once at the start of the encoding step, so a change applies only to later requests.
	 */
	var autoGzip = true

	override fun intercept(chain: Interceptor.Chain): Response {
		var request = chain.request()
		if ("wsg".equals(request.header(SIGN), true)) {
			val url = request.url
			val body = request.body
			val map = HashMap<String, String?>()
			val query = url.queryParameterNames
			for (name in query) {
				try {
					// Values are URL-encoded as UTF8; a parameter with no value makes encode
					// throw, so that name is left out of the map.
					map[name] = URLEncoder.encode(url.queryParameter(name), "UTF8")
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			if (body != null) {
				val b = Buffer()
				try {
					body.writeTo(b)
				} catch (e: IOException) {
					e.printStackTrace()
				}
				try {
					// Only a JSON-object body contributes; its top-level values are read as
					// strings and replace query values of the same name.
					val jj = JSONObject(b.readUtf8())
					val keys = jj.keys()
					while (keys.hasNext()) {
						val key = keys.next()
						val json = jj.getString(key)
						map[key] = json
					}
				} catch (e: JSONException) {
					e.printStackTrace()
				}
			}
			var sign = ""
			if (map.isNotEmpty()) {
				// TreeMap sorts the keys, so {b=2, a=1} yields "a=1b=2"; an empty map leaves sign
				// empty, but the parameter is still set.
				val treeMap: Map<String?, String?> = TreeMap(map)
				val sb = StringBuilder()
				for ((key, value) in treeMap) {
					sb.append(key).append("=").append(value)
				}
				try {
					sign = sb.toString()
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			val newUrl = request.url.newBuilder()
				.setQueryParameter(SIGN, sign)
				.toString()
			val newReq = request.newBuilder()
				.url(newUrl)
				.removeHeader(SIGN)
				.build()
			request = newReq
		}
		val body = request.body
		if (body == null) {
			return chain.proceed(request)
		}
		val contentEncoding = request.header("Content-Encoding")
		if (contentEncoding.isNullOrEmpty()) {
			return chain.proceed(request)
		}
		val autoGzip = this.autoGzip
		var requestBody: RequestBody = body
		var hasGzip = false
		val hasEncoding = ArrayList<String>()
		// Entries are not trimmed, so "wsg, gzip" drops " gzip"; names other than wsg and gzip are
		// ignored, and each match wraps the previous body in order.
		val encodings = contentEncoding.split(',')
		for (encoding in encodings) {
			if ("wsg".equals(encoding, true)) {
				requestBody = EncryptedRequestBody(requestBody)
				hasEncoding.add("wsg")
			} else if ("gzip".equals(encoding, true)) {
				requestBody = GzipRequestBody(requestBody)
				hasEncoding.add("gzip")
				hasGzip = true
			}
		}
		if (!hasGzip && autoGzip) {
			requestBody = GzipRequestBody(requestBody)
			hasEncoding.add("gzip")
		}
		// Rejoins the applied names with commas, so a header of "wsg" with autoGzip on becomes
		// "wsg,gzip".
		val sb = StringBuilder()
		for (i in hasEncoding.indices) {
			val encoding = hasEncoding[i]
			val suffix = if (i == hasEncoding.size - 1) {
				encoding
			} else {
				StringBuilder().append(encoding).append(',').toString()
			}
			sb.append(suffix)
		}
		val newReq = request.newBuilder()
			.removeHeader("Content-Encoding")
			.addHeader("Content-Encoding", sb.toString())
			.method(request.method, requestBody)
			.build()
		var response = chain.proceed(newReq)
		val responseEncoding = response.header("Content-Encoding")
		if (responseEncoding.isNullOrEmpty() || response.body == null) {
			return response
		}
		val encodings2 = responseEncoding.split(',')
		var source: Source = response.body!!.source()
		for (encoding in encodings2) {
			// wsg reads the whole remaining body into memory and wraps it again as a source; a
			// read failure closes the response.
			if ("wsg".equals(encoding, true)) {
				val bufferedSource = source.buffer()
				try {
					val data = bufferedSource.readByteArray()
					source = ByteArrayInputStream(data).source()
				} catch (e: IOException) {
					response.close()
					throw IOException("decrypt wsg error:${e.message},wsg is init:${true}", e)
				}
			} else if ("gzip".equals(encoding, true)) {
				source = GzipSource(source)
			}
		}
		// Content-Length is removed and the body length is set to -1 because the decoded size is
		// unknown until it is read.
		val builder = response.newBuilder().request(request)
		val headers = response.headers.newBuilder()
		headers.removeAll("Content-Encoding")
		headers.removeAll("Content-Length")
		builder.headers(headers.build())
		val mediaType = response.header("Content-Type")
		val body2 = RealResponseBody(mediaType, -1, source.buffer())
		builder.body(body2)
		return builder.build()
	}

	companion object {
		private const val SIGN = "sign"
	}
}
