/*
 * Keeps a process-wide map from avatar urls to remote urls and a queue of urls still to fetch;
 * resolveUrl fills the queue, and AvatarUrlFetchCallback writes results into the map and publishes
 * them through the two subjects.
 */
package app.avatar

import com.pelrito.meet.biz.image.AbsoluteUrlRespEvent
import relay.Subject
import app.security.createHolder
import scheduling.Dispatcher
import startup.DelayedTask

object AvatarUrlCache {
    @JvmField
    val urlCache: HashMap<String, String?> = hashMapOf()
    @JvmField
    var pendingUrls: ArrayList<String>? = null

    @JvmField
    val fetchedUrls: Subject<String> = createHolder("create<String>()")
    @JvmField
    val responseEvents: Subject<AbsoluteUrlRespEvent> = createHolder("create<AbsoluteUrlRespEvent>()")

    // Unknown urls are queued and a fetch task is scheduled
    @JvmStatic
    fun resolveUrl(relatedUrl: String): String? {
        // A key stored with a null value counts as already known, so only urls absent from the map
        // are queued.
        if (urlCache[relatedUrl] == null && !urlCache.containsKey(relatedUrl)) {
            if (pendingUrls == null) {
                pendingUrls = arrayListOf()
            }
            if (!pendingUrls!!.contains(relatedUrl)) {
                pendingUrls!!.add(relatedUrl)
            }
            Dispatcher.get().post(DelayedTask(1))
        }
        return urlCache.get(relatedUrl)
    }
}
