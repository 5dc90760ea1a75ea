/*
 * compress only checks that path names an existing regular file and never reads the video's
 * contents.
 */
package app.common

import android.content.Context
import android.webkit.ValueCallback
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Prepares a chosen video for upload and hands the path of the file to send to the callback, on
 * the main thread. No transcoder is bundled, so the file to send is the chosen file itself; a
 * missing file gives null.
 */
class VideoCompressor {
    fun compress(context: Context?, path: String?, callback: ValueCallback<String>) {
        val file = path?.let { java.io.File(it) }
        val result = if (file != null && file.isFile) file.absolutePath else null
        // scheduleDirect posts even when called on the main thread, so the callback always runs
        // after compress returns.
        AndroidSchedulers.mainThread().scheduleDirect { callback.onReceiveValue(result) }
    }
}
