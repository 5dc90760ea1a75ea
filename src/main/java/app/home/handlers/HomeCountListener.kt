/*
 * Stores the missed-call count on HomeActivity and sets the message tab badge to missed calls plus
 * unread messages.
 */
package app.home.handlers

import com.pelrito.meet.biz.home.main.HomeActivity
import app.callrecord.MissCallObserver

class HomeCountListener(val activity: HomeActivity) : MissCallObserver.OnMissCallChangedListener {

    override fun onChanged(count: Int) {
        activity.missCallCount = count
        val tabBar = activity.tabBar!!
        val messageTabIndex = activity.indexOfTab("message")
        tabBar.updateBadge(messageTabIndex, activity.missCallCount + activity.unreadMessageCount)
    }
}
