/*
 * Matches each served avatar to the recommendations by broadcaster id, writing into the same
 * Recommend objects, then posts them to the main looper in a kind-4 DispatchRunnable.
 */
package app.evaluation2

import android.os.Handler
import android.os.Looper
import app.dispatch2.DispatchRunnable
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar
import com.pelrito.meet.network.BaseResponse

/**
 * Receives the served URLs of the recommended broadcasters' avatars: each recommendation gets its
 * avatar, and the list is shown again on the main thread.
 */
class AvatarLoadCallback(
    @JvmField val presenter: EvaluationPresenter,
    @JvmField val recommends: List<Recommend>
) : BaseResponseHandler<Any?>() {

    override fun onResponse(t: Any?) {
        val response = t as BaseResponse<*>? ?: return
        // A null answer or non-list data returns before posting, so the list is not shown again.
        val avatars = response.data as? List<*> ?: return
        for (item in avatars) {
            val avatar = item as? UserOssAvatar ?: continue
            val url = avatar.remoteUrl ?: continue
            // Every recommendation of that broadcaster gets the URL; a later avatar for the same
            // user overwrites it.
            recommends.filter { it.broadcasterId == avatar.userId }.forEach { it.avatar = url }
        }
        Handler(Looper.getMainLooper()).post(DispatchRunnable(4, this, recommends))
    }
}
