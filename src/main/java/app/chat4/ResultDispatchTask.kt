package app.chat4

import android.widget.TextView
import com.pelrito.meet.network.BaseResponse
import app.valneza.PopularCallback

/**
 * 结果分发任务（统一不同类型数据的UI分发）
 */
class ResultDispatchTask(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * The type picks the casts: 0 expects a TextView and a String; any other value expects a
     * PopularCallback and a BaseResponse whose data is an ArrayList.
     */
    override fun run() {
        when (type) {
            0 -> (target as TextView).text = payload as String?
            else -> {
                val callback = target as PopularCallback?
                val response = payload as BaseResponse<*>
                if (callback != null) {
                    // Throws if the response data is null while a callback is set.
                    callback.onListLoaded(response.data!! as ArrayList<*>)
                }
            }
        }
    }
}
