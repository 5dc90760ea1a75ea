package util

import app.common.DisplayUtils
import com.pelrito.meet.network.BaseResponse

/** Whether the server answered with success (code 0). */
val BaseResponse<*>?.isSuccess: Boolean get() = DisplayUtils.isSuccess(this)

/** Whether the server refused for lack of balance. */
val BaseResponse<*>?.isBalanceInsufficient: Boolean get() = DisplayUtils.isInsufficientBalance(this)
