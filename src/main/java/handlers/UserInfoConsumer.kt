/*
 * One consumer class serves two streams, and kind picks the branch. Any kind other than 0 takes
 * the tab branch. Every value is ignored once the activity is finishing.
 */
package handlers

import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.home.main.HomeActivity
import io.reactivex.functions.Consumer

/**
 * Home page updates from the account streams: kind 0 takes a new user info and shows its avatar
 * on the club view; kind 1 takes a configuration change and re-applies the current tab's extras.
 */
class UserInfoConsumer(val activity: HomeActivity, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Late stream values stop here so they don't touch a finishing activity.
        if (activity.isFinishing) {
            return
        }
        when (kind) {
            0 -> {
                // A value that isn't a UserInfo, null included, is dropped.
                val userInfo = value as? UserInfo ?: return
                // The binding and the club view are null-checked, so this does nothing before the
                // binding exists.
                activity.binding?.clubView?.setImage(userInfo.avatarThumbUrl)
            }
            else -> {
                // The config branch ignores the value itself and only re-checks the selected tab.
                val tabBar = activity.tabBar ?: return
                val position = tabBar.getSelectedPosition()
                // A negative position means nothing is selected, so tabKeys is not read.
                if (position >= 0) {
                    activity.updateTabVisibility(activity.tabKeys[position])
                }
            }
        }
    }
}
