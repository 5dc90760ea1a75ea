/*
 * An RxJava Consumer whose behaviour is chosen by kind; the event value itself is never read.
 */
package net

import com.pelrito.meet.biz.home.main.HomeActivity
import io.reactivex.functions.Consumer

/**
 * Purchase events for a page; kind 1 is the home page, which re-applies the current tab's extras
 * (special offer and diamond promotion), since a purchase can use up the offer.
 */
class PurchaseEventConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                // With kind 1, target must be a HomeActivity, or this cast throws
                // ClassCastException.
                val activity = target as HomeActivity
                if (activity.isFinishing) return
                val tabBar = activity.tabBar ?: return
                val position = tabBar.getSelectedPosition()
                // A position outside the key list changes nothing; for example, with three keys,
                // -1 and 3 are both skipped.
                if (position >= 0 && position < activity.tabKeys.size) {
                    activity.updateTabVisibility(activity.tabKeys[position])
                }
            }
        }
    }
}
