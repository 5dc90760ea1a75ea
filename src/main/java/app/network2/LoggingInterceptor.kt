/*
 * Reads the request headers and the POST/PUT body, and for successful responses buffers and reads
 * the response body; the response itself is returned unchanged.
 */
package app.network2

import android.text.TextUtils
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Objects

class LoggingInterceptor : Interceptor {

    companion object {
        private val gson = Gson()

        /**
         * One formatter is shared by every call; the pattern gives timestamps to the millisecond.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS")

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val currentTime = dateFormat.format(Date())

        val headerIterator = request.headers.iterator()
        while (headerIterator.hasNext()) {
            val (name, value) = headerIterator.next()
        }
        if (TextUtils.equals(request.method, "POST") || TextUtils.equals(request.method, "PUT")) {
            val requestBody = request.body
            // Form bodies are read field by field; a repeated field name keeps only its last value
            // in the map.
            if (requestBody is FormBody) {
                val params = HashMap<String, String>()
                for (i in 0 until requestBody.size) {
                    params[requestBody.name(i)] =
                        requestBody.value(i)
                }
                for (key in params.keys) {
                    Objects.toString(params[key])
                }
            } else {
                try {
                    // The rebuilt request shares the same body, so writeTo serialises it into a
                    // local buffer without sending anything; an IOException here is ignored.
                    val copy = request.newBuilder().build()
                    val buffer = Buffer()
                    copy.body!!.writeTo(buffer)
                    val postBodyString = buffer.readUtf8()
                } catch (e: IOException) {
                }
            }
        }
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            val responseBody = response.body
            val contentLength = responseBody!!.contentLength()
            val source = responseBody.source()
            try {
                source.request(Long.MAX_VALUE)    // Buffer the entire body.
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reading from a clone leaves the buffered bytes in place, so whoever receives the
            // response can still read the full body.
            val buffer = source.buffer()

            val charset = Charset.forName("utf-8")
            // Skipped only when the length is exactly 0; an unknown length of -1 is still read.
            if (contentLength != 0L) {
                val json = buffer.clone().readString(charset)
            }
        }
        dateFormat.format(Date())
        return response
    }
}
