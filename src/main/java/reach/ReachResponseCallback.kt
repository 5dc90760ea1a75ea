/*
 * Takes the list from a successful response and puts its first ReachInfo into the pendant
 * controller's liveData.
 */
package reach

import app.network2.BaseResponseHandler


import com.pelrito.meet.biz.live.ReachInfo
import com.pelrito.meet.network.BaseResponse

import common.isSuccessful

import org.jetbrains.annotations.NotNull

class ReachResponseCallback(
    @JvmField val controller: ReachPendantController
) : BaseResponseHandler<BaseResponse<List<ReachInfo>>>() {

    override fun onResponse(response: BaseResponse<List<ReachInfo>>?) {
        super.onResponse(response)
        if (response.isSuccessful()) {
            // A null data field leaves liveData untouched, while an empty list sets it to null.
            if (response!!.data != null) {
                val data = response.data
                val info = data?.firstOrNull()
                // setValue requires the main thread.
                controller.liveData.value = info
            }
        }
    }

    override fun onError(@NotNull t: Throwable) {
        // Errors go only to the base handler and leave liveData unchanged.
        super.onError(t)
    }
}
