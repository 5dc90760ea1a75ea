/*
 * Handles the customer-service info response by adding the returned CsInfo to the activity's list
 * and rebuilding its vertical RecyclerView adapter.
 */
package app.customerservice

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrito.meet.biz.customerservice.info.CsInfo
import com.pelrito.meet.network.BaseResponse

import app.chat.callback.BottomScroller
import app.chat.callback.CsAdapter

import app.network2.BaseResponseHandler

/**
 * 客服信息请求回调
 */
class CsInfoResponseListener(val holder: CsActivityHolder) : BaseResponseHandler<Any?>() {

    override fun onResponse(response: Any?) {
        response as BaseResponse<*>
        super.onResponse(response)
        // Nothing is shown unless the activity is still attached, data is present and the code is
        // 0; errors only reach the base handler.
        if (holder.activity != null && response.data != null && response.code == 0) {
            val activity = holder.activity!!
            val data = response.data as CsInfo
            // Each successful response appends to the list, so repeated requests grow it and
            // replace the layout manager and adapter each time.
            activity.csList.add(data)
            val manager = LinearLayoutManager(activity)
            manager.orientation = RecyclerView.VERTICAL
            activity.recyclerView!!.layoutManager = manager
            activity.presenter = CsAdapter(activity.csList, BottomScroller(manager, activity), activity)
            activity.recyclerView!!.adapter = activity.presenter
        }
    }

    override fun onError(error: Throwable) {
        super.onError(error)

    }

}
