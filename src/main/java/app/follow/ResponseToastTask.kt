/*
 * A Runnable that shows a response's message as a toast; msg must be non-null.
 */
package app.follow

import com.pelrito.meet.network.BaseResponse
import app.common.ToastHelper

class ResponseToastTask(
    private val response: BaseResponse<*>
) : Runnable {

    override fun run() {
        ToastHelper.show(response.msg!!)
    }
}
