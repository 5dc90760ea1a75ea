/*
 * Stores nothing of its own. The property reads and writes VideoCallManager's homeActivity, so the
 * two always hold the same page.
 */
package call

import android.app.Activity
import app.call.event.VideoCallManager
import com.pelrito.meet.biz.home.main.HomeActivity

/**
 * The home page that call screens return to; set while the home page exists. It is the call
 * coordinator's [VideoCallManager.homeActivity], which the call screens and notices read.
 */
class CallPageHolder {
    var activity: Activity?
        get() = VideoCallManager.SingletonHolder.instance.homeActivity
        set(value) {
            // The setter casts to HomeActivity?. Null clears the page, and any other Activity type
            // throws ClassCastException.
            VideoCallManager.SingletonHolder.instance.homeActivity = value as HomeActivity?
        }

    companion object {
        @JvmStatic
        val instance = CallPageHolder()
    }
}
