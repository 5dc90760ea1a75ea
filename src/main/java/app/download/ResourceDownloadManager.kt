/*
 * Queues file downloads and runs them one at a time in a single background loop, then hands each
 * result to callbacks registered per download key. download files the callback under the bean's
 * key in the shared map, enqueues the bean and launches StartDownloadJob once. The job fetches
 * each bean through ApiRepository.downloadMedia, moves the file into place and calls onFileReady,
 * while failures go to deliverCallback; both take the oldest callback for the key.
 */
package app.download

import app.common.AppContextHolder
import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ResourceDownloadManager {
    class DownloadBean(val cacheFile: File, val url: String, val md5: String?) {
        val keyLazy = lazy {
            val key = if (md5 == null) {
                var index = url.indexOf('?')
                if (index < 0) {
                    index = url.length
                }
                url.subSequence(0, index).toString()
            } else {
                md5
            }
            key
        }
        val key by keyLazy

        override fun toString(): String {
            return "DownloadBean(url=$url, md5=$md5, cacheFile=$cacheFile)"
        }

        /**
         * Equality uses url, md5 and cacheFile rather than key, so two beans can share a key yet
         * be unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DownloadBean) {
                return false
            }
            if (url != other.url) {
                return false
            }
            if (md5 != other.md5) {
                return false
            }
            if (cacheFile != other.cacheFile) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = result * 31 + (md5?.hashCode() ?: 0)
            result = result * 31 + cacheFile.hashCode()
            return result
        }
    }

    val downloadDir = File(AppContextHolder.context.cacheDir, "download")

    val downloadQueue: ArrayBlockingQueue<DownloadBean> = ArrayBlockingQueue(100)
    var downloading: Boolean = false

    /**
     * Maps a download key to its waiting callbacks in registration order; every access locks on
     * the map.
     */
    val callbacks = HashMap<String, MutableList<FileDownloadCallback>>()

    fun download(url: String?, md5: String?, targetFile: File?, callback: FileDownloadCallback?) {
        val pureUrl = url?.trim()
        // A null, empty or whitespace-only URL fails at once without being queued.
        if (pureUrl.isNullOrEmpty()) {
            callback?.onError()
            return
        }

        // Without a target file the bean is cached in downloadDir under the URL-encoded URL as its
        // file name.
        val downloadBean = DownloadBean(
            cacheFile = targetFile ?: File(downloadDir, URLEncoder.encode(pureUrl, "utf-8")),
            url = pureUrl,
            md5 = md5
        )
        if (callback != null) {
            synchronized(callbacks) {
                callbacks.getOrPut(downloadBean.key) {
                    mutableListOf()
                }.apply {
                    add(callback)
                }
            }
        }
        // A full queue is handed to an IO coroutine whose put waits for space, so download itself
        // does not block.
        if (downloadQueue.remainingCapacity() > 0) {
            downloadQueue.add(downloadBean)
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.IO) { downloadQueue.put(downloadBean) }
            }
        }
        if (!downloading) {
            downloading = true
            CoroutineScope(Dispatchers.IO).launch(block = StartDownloadJob)
        }
    }

    private suspend fun deliverCallback(bean: DownloadBean, msg: String?){
        val callback = synchronized(callbacks) {
            callbacks[bean.key]?.let {
                // The oldest callback is removed under the lock and called on the main thread
                // outside it; an emptied list is dropped from the map.
                val first = it.removeFirstOrNull()
                if (it.isEmpty()) {
                    callbacks.remove(bean.key)
                }
                first
            }
        } ?: return
        withContext(Dispatchers.Main){
            callback.onError()
        }
    }

    fun onFileReady(downloadBean: DownloadBean, file: File) {
        synchronized(callbacks) {
            // Unlike deliverCallback, onSuccess runs while the lock is held.
            callbacks[downloadBean.key]?.let {
                it.removeFirstOrNull()?.run {
                    onSuccess(file)
                    if (it.isEmpty()) {
                        callbacks.remove(downloadBean.key)
                    }
                }
            }
        }
    }

    // Takes queued downloads one at a time and notifies their callbacks
    private object StartDownloadJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            while (true) {
                val bean = withContext(Dispatchers.IO) {
                    downloadQueue.take()
                }
                try {
                    val tempFile = ApiRepository.downloadMedia(bean.url, bean.md5, true)
                    if (tempFile == null) {
                        ResourceDownloadManager.deliverCallback(bean, "下载出错")
                        continue
                    }
                    val toPath = bean.cacheFile.absolutePath
                    // When rename fails, the file is copied over the target and the temp file is
                    // marked for deletion at JVM exit.
                    if (!(tempFile.renameTo(File(toPath)))) {
                        tempFile.copyTo(File(toPath), overwrite = true)
                        tempFile.deleteOnExit()
                    }
                    withContext(Dispatchers.Main) {
                        ResourceDownloadManager.onFileReady(bean, File(toPath))
                    }
                } catch (e: Exception) {
                    // An exception for one bean is reported to its callback and the loop moves on
                    // to the next bean.
                    ResourceDownloadManager.deliverCallback(bean, e.message)
                }
            }
        }
    }
}
