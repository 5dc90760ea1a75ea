/*
 * Turns a reach-info response into the helper's promotion list. Failed or data-less responses
 * leave the list as it was; otherwise the recharge pages of type "3" entries replace the list and
 * refresh runs.
 */
package meltenix

import com.pelrito.meet.biz.live.ReachInfo
import com.pelrito.meet.biz.live.RechargePageData
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.network2.BaseResponseHandler

class ReachInfoCallback(private val controller: PendantController) : BaseResponseHandler<BaseResponse<List<ReachInfo>>>() {
    override fun onResponse(rsp: BaseResponse<List<ReachInfo>>?) {
        super.onResponse(rsp)
        if (!DisplayUtils.isSuccess(rsp)) {
            return
        }
        if (rsp!!.data == null) {
            return
        }
        // Matches the "3" requested in AccountChangeObserver; entries of types 1 and 3 leave only
        // the type 3 one.
        val infoList = rsp.data!!.filter {
            it.type == "3"
        }
        val promotionData: List<RechargePageData> = infoList.map {
            // A type 3 entry with no rechargePage throws here.
            it.rechargePage!!
        }

        val promotionHelper = controller.promotionHelper
        promotionHelper.promotions.clear()
        promotionHelper.promotions.addAll(promotionData)
        promotionHelper.refresh()
    }

    /**
     * Errors leave the promotion list and the view as they are.
     */
    override fun onError(ex: Throwable) {
        super.onError(ex)
    }

}
