/*
 * Builds the dress-up tab list from the account's user type and puts it in the activity's tab
 * adapter. It then starts the decoration fetch with a callback bound to the same activity.
 */
package app.decorator2

import app.account.AccountManager
import app.live.LiveApi
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import strings.StringResources

/**
 * Posted on the dress-up screen's tab list: gives it its tabs, then asks for the decorations, as
 * the live room's decoration dialog groups them (cars: types 3, 4, 5; frames: 1; bubbles: 2).
 * An account of user type 2 gets only the frames tab.
 */
class DecoratorTabsTask(private val activity: DecoratorActivity) : Runnable {
    override fun run() {
        // A missing account or user info gives null, which is not 2, so such users get all three
        // tabs.
        val userType = AccountManager.accountInfo?.userInfo?.userType
        val tabs = ArrayList<DecoratorActivity.DecoratorTab>()
        // The order is fixed as cars, frames, bubbles; for user type 2 the list is just the frames
        // tab with type 1.
        if (userType != 2) {
            tabs.add(DecoratorActivity.DecoratorTab(StringResources.getString("decorator_tab_cars"), listOf(3, 4, 5)))
        }
        tabs.add(DecoratorActivity.DecoratorTab(StringResources.getString("decorator_tab_frames"), listOf(1)))
        if (userType != 2) {
            tabs.add(DecoratorActivity.DecoratorTab(StringResources.getString("decorator_tab_bubble"), listOf(2)))
        }
        activity.tabAdapter.setData(tabs)
        // Asked for only now, so the answer always finds the tabs; an empty user id is sent when no
        // user info is loaded.
        LiveApi.fetchDecorators(AccountManager.accountInfo?.userInfo?.userId ?: "", false, null, DecoratorListCallback(activity))
    }
}
