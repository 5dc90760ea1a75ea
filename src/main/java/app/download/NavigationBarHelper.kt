/*
 * Finds the activity behind the context and reads the bottom inset of the navigation bars from its
 * root window insets.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The height of the navigation bar where it shows over the activity's window. */
object NavigationBarHelper {

    /** In pixels; 0 when the bar is hidden or the context has no window. */
    @JvmStatic
    fun getVisibleNavigationBarHeight(context: Context?): Int {
        var c = context
        // Wrappers are peeled until an Activity is reached, so a themed wrapper around an activity
        // still finds its window.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val decor = (c as? Activity)?.window?.decorView ?: return 0
        // Insets are null until the decor view is attached, which also gives 0.
        val insets = ViewCompat.getRootWindowInsets(decor) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    }
}
