/*
 * Every lifecycle callback declared here has an empty body, so an instance registered as it is
 * reacts to nothing.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity lifecycle callbacks with empty bodies; subclasses override only what they need. */
public open class NoopActivityCallbacks : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  /**
   * This one is final, so subclasses cannot react to instance-state saves. The other callbacks
   * stay open for overriding.
   */
  final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
