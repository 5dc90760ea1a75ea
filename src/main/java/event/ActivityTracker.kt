/*
 * The list holds weak references, so a registered page can still be collected once it is gone.
 * isOpen counts a page as open only while it is registered, still reachable and not finishing.
 */
package event

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the pages registered with it (weakly), so others can tell which of them are still open.
 */
class ActivityTracker {
    val activities = ArrayList<WeakReference<Activity>>()

    fun register(activity: Activity) {
        // Each register drops dead references and any earlier entry for the same activity. Each
        // live page therefore appears once, and the list doesn't fill up with cleared entries.
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    fun isOpen(activity: Activity): Boolean =
        activities.any { it.get() === activity && !activity.isFinishing }

    companion object {
        @JvmStatic
        val instance = ActivityTracker()
    }
}
