/*
 * On success it stores data and, when that data is an ArrayList, assigns the list to both of the
 * strategy's plan fields.
 */
package preload

import app.network2.BaseResponseHandler

/**
 * Receives the home page's VipInfo request and puts the plans into the strategy, where the VIP
 * screens read them; failures are dropped, the page asks again on its next start.
 */
class VipInfoCallback : BaseResponseHandler<Any?>() {
    /** The last list the server sent, null until one arrives. */
    var data: Any? = null

    override fun onResponse(response: Any?) {
        super.onResponse(response)
        val body = response as com.pelrito.meet.network.BaseResponse<*>?
        if (body != null && body.code == 0) {
            data = body.data
            // Data that is not an ArrayList is kept in data but never reaches the strategy.
            val plans = body.data as? java.util.ArrayList<*> ?: return
            val strategy = com.pelrito.meet.biz.strategy.StrategyManager.getInstance().strategy
            @Suppress("UNCHECKED_CAST")
            strategy.vipInfos = plans as java.util.ArrayList<com.pelrito.meet.biz.vip.VipInfo>
            strategy.vipList = plans
        }
    }
}
