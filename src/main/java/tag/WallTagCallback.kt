/*
 * Handles the wall-tag request's result and stores the server's list in WallTagHolder.
 */
package tag

import com.pelrito.meet.biz.live.WallTag
import com.pelrito.meet.network.BaseResponse

/**
 * Keeps the wall tags the server sends in [WallTagHolder]; a failed request keeps the old ones.
 */
class WallTagCallback {
    fun onSuccess(response: Any?) {
        // A null response returns without changes. A non-null value that is not a BaseResponse
        // throws ClassCastException.
        val body = response as BaseResponse<*>? ?: return
        val data = body.data
        // Any successful list replaces the stored tags. Elements that are not WallTag are dropped,
        // so the stored list can end up empty.
        if (body.code == 0 && data is List<*>) {
            WallTagHolder.tags = data.filterIsInstance<WallTag>()
        }
    }

    fun onError(t: Throwable) {
        t.printStackTrace()
    }
}
