/*
 * Replaces an Authorization header whose value is exactly "body" with a signature built from the
 * request body. The body is serialized, MD5-hashed and hex-encoded, and that hex text is hashed
 * and hex-encoded again. Requests without that marker, or without a body, pass through unchanged.
 */
package app.network2

import strings.StringResources
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class BodySignInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val header = request.header("Authorization")
		if ("body" == header) {
			val body = request.body
			if (body != null) {
				val buffer = Buffer()
				// The same body object is forwarded afterwards, so it is written once here to hash
				// it and again when the request is sent.
				body.writeTo(buffer)
				val bytes = buffer.readByteArray()
				val md = try {
					MessageDigest.getInstance("MD5")
				}
				catch (e: NoSuchAlgorithmException) {
					throw IllegalArgumentException(e)
				}
				val auth = StringResources.toHex(md.digest(bytes))
				val authBytes = try {
					auth.toByteArray(charset("UTF-8"))
				}
				catch (e: UnsupportedEncodingException) {
					auth.toByteArray()
				}
				val md2 = try {
					MessageDigest.getInstance("MD5")
				}
				catch (e: NoSuchAlgorithmException) {
					throw IllegalArgumentException(e)
				}
				val authFinish = StringResources.toHex(md2.digest(authBytes))
				// header() replaces the marker value rather than adding a second Authorization
				// header.
				return chain.proceed(
					request.newBuilder().header("Authorization", authFinish)
						.build()
				)
			}
		}
		return chain.proceed(request)
	}
}
