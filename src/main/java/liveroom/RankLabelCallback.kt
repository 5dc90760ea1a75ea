package liveroom

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.RankActivityLabel
import com.pelrito.meet.biz.live.UserInfoExtra
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils

/**
 * The rank-label response handler — receives the streamer's [RankActivityLabel] and writes it
 * into the shared [labels] slot.
 */
class RankLabelCallback(
    val labels: Array<RankActivityLabel?>,
) : BaseResponseHandler<Any?>() {

    /**
     * Errors leave labels untouched, so slot 0 keeps its earlier value.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
    }

    /**
     * labels is shared with the caller; only index 0 is written, so the array needs at least one
     * slot.
     */
    override fun onResponse(response: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = response as BaseResponse<UserInfoExtra>?
        super.onResponse(result)
        if (DisplayUtils.isSuccess(result)) {
            // A successful response with no label writes null, clearing any earlier value.
            labels[0] = result?.data?.rankActivityLabel
        }
    }
}
