/*
 * This acts only when the singleton holds a float view. It then asks FloatViewManager to show that
 * view on the activity at the top of App's activity stack.
 */
package floating

import com.pelrito.meet.App
import floatview.FloatViewManager
import floatview.FloatViewSingleton

/**
 * Brings an open floating window over the page that has just come back.
 */
object FloatWindowManager {
    @JvmStatic
    fun refresh() {
        if (FloatViewSingleton.getInstance().floatView != null) {
            FloatViewManager.showFloatView(App.ActivityStack.currentActivity)
        }
    }
}
