/*
 * Downloads through one shared OkHttp client into a fresh temp file under the cache's download-tmp
 * folder, then optionally checks its MD5. Every failure inside the try deletes the temp file
 * before answering null; a returned file stays for the caller to move or delete.
 */
package app.download

import app.common.AppContextHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/** Fetches resource files (gift animations, sounds ...) from their URLs. */
object ApiRepository {

    private val client by lazy { OkHttpClient() }

    /**
     * Downloads [url] into a temporary file and answers it; null when the download fails or,
     * with [checkMd5], when the file's MD5 is not [md5] (an empty md5 is not checked).
     */
    @JvmStatic
    fun downloadMedia(url: String, md5: String?, checkMd5: Boolean): File? {
        val dir = File(AppContextHolder.context.cacheDir, "download-tmp").apply { mkdirs() }
        // Created outside the try, so an IOException here reaches the caller instead of turning
        // into null.
        val temp = File.createTempFile("res", ".tmp", dir)
        try {
            // execute() blocks the calling thread until the response arrives.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    temp.delete()
                    return null
                }
                body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            }
            // A null or empty md5 skips the check; case is ignored, so an uppercase md5 matches
            // the lowercase hex from md5Of.
            if (checkMd5 && !md5.isNullOrEmpty() && !md5.equals(md5Of(temp), ignoreCase = true)) {
                temp.delete()
                return null
            }
            return temp
        } catch (e: IOException) {
            temp.delete()
            return null
        } catch (e: IllegalArgumentException) {
            // not a URL OkHttp can fetch
            temp.delete()
            return null
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, a negative byte such as -1 giving "ff", so
        // the result has 32 characters.
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }
}
