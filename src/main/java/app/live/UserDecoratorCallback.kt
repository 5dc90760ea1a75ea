/*
 * Handles a user-info response by writing its first extra decorator label into slot 0 of the
 * caller's array, which serves as an out-parameter. Errors are only forwarded to the base handler.
 */
package app.live

import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.UserInfoExtra
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.network2.BaseResponseHandler
import app.collections.CollectionUtils2

class UserDecoratorCallback(
    val items: Array<DecoratorItem?>,
) : BaseResponseHandler<BaseResponse<*>>() {
    override fun onError(t: Throwable) {
        super.onError(t)
    }

    override fun onResponse(baseResponse: BaseResponse<*>?) {
        super.onResponse(baseResponse)
        // On failure the array keeps its old value; on success slot 0 is always overwritten, with
        // null when the label list is null.
        if (DisplayUtils.isSuccess(baseResponse)) {
            // If data is not a UserInfoExtra the cast throws ClassCastException, and items must
            // hold at least one slot.
            val extraDecoratorLabel = (baseResponse?.data as UserInfoExtra?)?.userDecoratorLabels?.extraDecoratorLabel
            items[0] = if (extraDecoratorLabel != null) CollectionUtils2.firstOrNull(extraDecoratorLabel) else null
        }
    }
}
