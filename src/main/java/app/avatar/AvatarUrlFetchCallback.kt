/*
 * Handles the reply to a batch avatar-url request. Successful entries are written into
 * AvatarUrlCache and announced on its subjects. On an error or a non-zero code, each requested
 * avatar whose cache value is null is removed, so a later resolveUrl call queues it again, and a
 * failure event is published.
 */
package app.avatar

import com.pelrito.meet.biz.image.AbsoluteUrlRespEvent
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatarRequest
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler

class AvatarUrlFetchCallback(val requests: ArrayList<UserOssAvatarRequest>) : BaseResponseHandler<Any?>() {

    override fun onError(t: Throwable) {
        super.onError(t)
        for (request in requests) {
            if (AvatarUrlCache.urlCache[request.avatar] == null) {
                AvatarUrlCache.urlCache.remove(request.avatar)
            }
        }
        AvatarUrlCache.fetchedUrls
        AvatarUrlCache.responseEvents.accept(AbsoluteUrlRespEvent(false, null))
    }

    override fun onResponse(resp: Any?) {
        val response: BaseResponse<*>? = resp as BaseResponse<*>?
        super.onResponse(response)
        if (response != null && response.code == 0 && response.data != null) {
            for (obsToPatch in response.data as ArrayList<UserOssAvatar>) {
                // Entries missing either the avatar key or the remote url are skipped without
                // touching the cache.
                val avatar = obsToPatch.avatar ?: continue
                AvatarUrlCache.urlCache[avatar] = obsToPatch.remoteUrl ?: continue
                AvatarUrlCache.fetchedUrls.accept(avatar)
                // A response event is published once per cached entry, and each one carries the
                // whole response.
                AvatarUrlCache.responseEvents.accept(AbsoluteUrlRespEvent(true, response as BaseResponse<ArrayList<UserOssAvatar>>))
            }
        } else {
            for (request in requests) {
                if (AvatarUrlCache.urlCache[request.avatar] == null) {
                    AvatarUrlCache.urlCache.remove(request.avatar)
                }
            }
            AvatarUrlCache.responseEvents.accept(AbsoluteUrlRespEvent(false, response as BaseResponse<ArrayList<UserOssAvatar>>?))
        }
    }
}
