/*
 * Forwards status-bar calls to StatusBarUtil as static methods.
 */
package w6

import android.app.Activity
import android.content.Context
import android.view.Window
import statusbar.StatusBarUtil

/** The status bar calls of the title-bar screens (as StatusBarUtil). */
class SystemBarUtils {
    companion object {
        @JvmStatic
        fun setFitsSystemWindows(window: Window, fits: Boolean) = StatusBarUtil.setDecorFitsSystemWindows(window, fits)

        @JvmStatic
        fun setTransparentStatusBar(activity: Activity) = StatusBarUtil.setTransparentStatusBar(activity)

        @JvmStatic
        fun getStatusBarHeight(context: Context?): Int = StatusBarUtil.getStatusBarHeight(context)
    }
}
