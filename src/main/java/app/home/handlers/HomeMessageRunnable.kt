/*
 * Selects the message tab, then posts HomeTabSelectRunnable to the main thread so the inner page
 * changes on a later pass.
 */
package app.home.handlers

import com.pelrito.meet.biz.home.main.HomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeMessageRunnable(val activity: HomeActivity, val tabIndex: Int) : Runnable {

    override fun run() {
        activity.selectTab("message")
        AndroidSchedulers.mainThread().scheduleDirect(HomeTabSelectRunnable(activity, tabIndex))
    }
}
