/*
 * Runnable that passes a response's list to a PopularCallback.
 */
package tasks

import app.valneza.PopularCallback
import com.pelrito.meet.network.BaseResponse

/**
 * Hands a loaded wall page to [callback] on the thread it is run on; [kind] 1 is a refresh.
 */
class UpdateUITask(val kind: Int, val callback: PopularCallback?, val response: BaseResponse<*>) : Runnable {
    override fun run() {
        // A null callback does nothing. Data that is not an ArrayList throws ClassCastException,
        // and null data is passed on as null.
        callback?.onListLoaded(response.data as ArrayList<*>?)
    }
}
