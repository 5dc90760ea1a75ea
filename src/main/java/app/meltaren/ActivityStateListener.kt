/*
 * Drops an activity's cached recharge dialog from RechargePopup's per-activity cache when that
 * activity stops, so the next show call there builds a new dialog. Every other lifecycle event
 * does nothing.
 */
package app.meltaren

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityStateListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (RechargePopup.getDialogCache().containsKey(activity)) {
            RechargePopup.getDialogCache().remove(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
