/*
 * Runnable that selects tab on the home activity when run, unless the activity is already
 * finishing by then.
 */
package schedule

import com.pelrito.meet.biz.home.main.HomeActivity

/**
 * Switches the home page to the tab named [tab]; [source] tells who asked (2: an intent extra,
 * 3: a conversation list link).
 */
class TabSwitchRunnable(val activity: HomeActivity, val tab: String, val source: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.selectTab(tab)
        }
    }
}
