/*
 * Turns a successful banner response into the shared BannerState.banners list and emits true on
 * cameraStream when that list is not empty; a response that is null, has a non-zero code or has no
 * data leaves the earlier list untouched.
 */
package app.banner

import app.account.util.EventStreams
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.banner.bean.BannerEntity
import com.pelrito.meet.network.BaseResponse

class BannerLoader : BaseResponseHandler<Any?>() {
    override fun onResponse(data: Any?) {
        val response = data as BaseResponse<*>?
        super.onResponse(response)
        if (response != null && response.code == 0 && response.data != null) {
            // The list is replaced rather than appended on each success, so data holding only
            // types 2 and 5 leaves an empty list and sends no event.
            BannerState.banners = ArrayList()
            for (entity in response.data as List<BannerEntity>) {
                // Only banner types 1, 3 and 4 are kept
                when (entity.type) {
                    1, 3, 4 -> BannerState.banners!!.add(entity)
                }
            }
            if (BannerState.banners?.isEmpty() == false) {
                EventStreams.cameraStream.accept(true)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
