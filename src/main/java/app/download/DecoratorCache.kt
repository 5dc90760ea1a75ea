/*
 * Shares one process-wide list and map that other code fills and reads. The icon lookup never
 * waits: a cached file is answered at once, otherwise a download into that same path is started
 * and null answered.
 */
package app.download

import android.content.Context
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.MedalsLabelsCategory
import java.io.File
import java.net.URLEncoder

/**
 * The medal and decorator categories known in this process, and the decorators by code, read by
 * the medals dialogs. Icons of medals not owned are shown from files kept in the download cache.
 */
object DecoratorCache {
    val items = ArrayList<MedalsLabelsCategory>()
    val decoratorsByCode = HashMap<String, DecoratorItem>()

    /**
     * The cached icon of a medal that is not owned: the item's thumbnail, as ResourceDownloadManager
     * stores it. Null while it is not downloaded yet; the download is started then, so a later
     * showing has it.
     */
    fun getDisabledIconFile(context: Context, item: DecoratorItem): File? {
        val url = item.thumbnailUrl?.trim()
        if (url.isNullOrEmpty()) return null
        // The whole URL, encoded, is the file name, so "a/b.png?x=1" becomes "a%2Fb.png%3Fx%3D1"
        // and no subfolders form.
        val file = File(File(context.cacheDir, "download"), URLEncoder.encode(url, "utf-8"))
        if (file.exists()) return file
        ResourceDownloadManager.download(url, null, file, null)
        return null
    }
}
