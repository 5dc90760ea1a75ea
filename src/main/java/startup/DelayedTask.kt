/*
 * Runs one of three deferred start-up jobs chosen by type: resending the client start request,
 * flushing queued avatar URLs to the server, or setting DorriDexManager's animationEnded flag and
 * rechecking readiness.
 */
package startup

import app.avatar.AvatarUrlCache
import app.avatar.AvatarUrlFetchCallback
import app.dorridex.CallRtcHelper
import app.dorridex.DorriDexManager
import app.network2.SocialApi
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatarRequest
import java.util.ArrayList

class DelayedTask(@JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                StartRequestHelper.ClientStarter.sendStartRequest()
            }
            1 -> {
                // The pending URLs are copied into requests before the shared list is cleared and
                // set to null, so a later run finds no pending list and sends nothing.
                var pending: ArrayList<String>? = AvatarUrlCache.pendingUrls
                if (pending != null) {
                    val data: ArrayList<UserOssAvatarRequest> = ArrayList()
                    val it: Iterator<String> = pending.iterator()
                    while (true) {
                        if (it.hasNext()) {
                            val url: String = it.next()
                            data.add(UserOssAvatarRequest(url, ""))
                        } else {
                            break
                        }
                    }

                    pending = AvatarUrlCache.pendingUrls
                    if (pending != null) {
                        pending.clear()
                    }
                    AvatarUrlCache.pendingUrls = null

                    val requests: Iterator<UserOssAvatarRequest> = data.iterator()
                    while (requests.hasNext()) {
                        val request: UserOssAvatarRequest = requests.next()
                        val avatar = request.avatar ?: continue
                        // Each URL missing from urlCache gets a null entry before the batch is
                        // submitted, so containsKey already reports it while the request is
                        // outstanding.
                        if (!AvatarUrlCache.urlCache.containsKey(avatar)) {
                            AvatarUrlCache.urlCache[avatar] = null
                        }
                    }
                    SocialApi.submitMediaList(data, AvatarUrlFetchCallback(data))
                }
            }
            else -> {
                CallRtcHelper.rtcEngine
                // animationEnded is set before checkReady runs so that the check sees it.
                DorriDexManager.animationEnded.set(true)
                DorriDexManager.checkReady()
            }
        }
    }
}
