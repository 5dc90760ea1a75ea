package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Lets go of a destroyed activity: the input method manager keeps the last focused views (and so
 * their activity) until another window takes focus, so those references are cleared when they
 * belong to the activity.
 */
object ActivityLifecycleHelper {

    private val fieldNames = arrayOf("mCurRootView", "mServedView", "mNextServedView")

    @JvmStatic
    fun onActivityDestroyed(activity: Activity?) {
        if (activity == null) return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        for (name in fieldNames) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(manager) as? View ?: continue
                if (view.context === activity) field.set(manager, null)
            } catch (e: Exception) {
                // the field is not there on this Android version, or can't be changed
            }
        }
    }

    @JvmStatic
    fun clear(activity: Activity?) = onActivityDestroyed(activity)
}
