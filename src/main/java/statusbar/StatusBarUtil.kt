/*
 * Works on a window's status bar through window flags, systemUiVisibility bits and statusBarColor.
 * setLightStatusBar is the core of icon tone: it sets or clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 * and leaves the other bits alone. Most other functions are aliases for it or for setTransparent,
 * which combines the colour flags, the full-screen layout bits and the icon tone. The nested
 * StatusBarHelper repeats the companion's functions under more names and forwards each one.
 */
package statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar colour, icon tone and transparency for a screen's window, and the bar's height.
 * Reachable as StatusBarUtil.x, StatusBarUtil.Companion.x and StatusBarUtil.StatusBarHelper.x.
 */
class StatusBarUtil {

    companion object {
        /** Height of the status bar in pixels, 0 when the system has none. */
        @JvmStatic
        fun getStatusBarHeight(context: Context?): Int {
            // A null context answers 0 instead of failing.
            if (context == null) return 0
            // getIdentifier gives 0 when the platform has no such dimension, hence the id > 0
            // test.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /** Dark icons on a light bar when [light] is set, light icons otherwise. */
        @JvmStatic
        fun setLightStatusBar(window: Window, light: Boolean) {
            val decor = window.decorView
            // Reads the current bits first, so other system UI flags, such as the layout ones set
            // by setTransparent, survive.
            var flags = decor.systemUiVisibility
            flags = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Example: with flags LAYOUT_STABLE | LIGHT_STATUS_BAR, light=false clears only
                // LIGHT_STATUS_BAR and leaves LAYOUT_STABLE set.
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decor.systemUiVisibility = flags
        }

        /**
         * setLightMode and setStatusBarMode are other names for setLightStatusBar.
         */
        @JvmStatic
        fun setLightMode(window: Window, light: Boolean) = setLightStatusBar(window, light)

        @JvmStatic
        fun setStatusBarMode(window: Window, light: Boolean) = setLightStatusBar(window, light)

        /** Dark status bar text (icons) when [dark] is set. */
        @JvmStatic
        fun setDarkText(window: Window, dark: Boolean) = setLightStatusBar(window, dark)

        @JvmStatic
        fun setDarkIcons(decor: View, dark: Boolean) {
            decor.systemUiVisibility = if (dark) {
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        @JvmStatic
        fun applyDarkIcons(activity: Activity) = setLightStatusBar(activity.window, true)

        /** Paints the status bar in [color] (a colour value, not a resource id). */
        @JvmStatic
        fun setStatusBarColor(activity: Activity, color: Int) {
            val window = activity.window
            // The platform applies statusBarColor only when the window draws the bar background
            // and is not translucent, so both flags are set before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }

        /**
         * Lets the content draw under a transparent status bar; [light] picks dark icons.
         */
        @JvmStatic
        fun setTransparent(window: Window, light: Boolean) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // LAYOUT_FULLSCREEN lets content extend under the bar, and LAYOUT_STABLE keeps the
            // insets steady when bars hide.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
            // Runs last and reads the bits just written, so the layout flags stay set.
            setLightStatusBar(window, light)
        }

        /**
         * setTransparentStatusBar, applyTransparentStatusBar, applyTo and setupStatusBar all give
         * a transparent bar with light icons.
         */
        @JvmStatic
        fun setTransparentStatusBar(activity: Activity) = setTransparent(activity.window, false)

        @JvmStatic
        fun applyTransparentStatusBar(activity: Activity) = setTransparent(activity.window, false)

        @JvmStatic
        fun applyTo(activity: Activity) = setTransparent(activity.window, false)

        @JvmStatic
        fun setupStatusBar(activity: Activity) = setTransparent(activity.window, false)

        /** Whether the content is laid out below the bars ([fits]) or under them. */
        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, fits: Boolean) {
            // API 30 and later use the window method; older versions toggle the two layout bits
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(fits)
            } else {
                val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Example: fits=false adds LAYOUT_FULLSCREEN and LAYOUT_STABLE, while fits=true
                // removes both and keeps every other bit.
                window.decorView.systemUiVisibility = if (fits) {
                    window.decorView.systemUiVisibility and flags.inv()
                } else {
                    window.decorView.systemUiVisibility or flags
                }
            }
        }

        /** Hides the status bar; the content takes the whole screen. */
        @JvmStatic
        fun applyImmersive(activity: Activity) {
            // Nothing here clears FLAG_FULLSCREEN again.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** The same operations under the helper name some screens use. */
    object StatusBarHelper {
        /**
         * Each function forwards to the companion with its arguments unchanged; the light-named
         * ones all end in setLightStatusBar.
         */
        @JvmStatic
        fun getStatusBarHeight(context: Context?): Int = StatusBarUtil.getStatusBarHeight(context)

        @JvmStatic
        fun setLightStatusBar(window: Window, light: Boolean) = StatusBarUtil.setLightStatusBar(window, light)

        @JvmStatic
        fun setLightMode(window: Window, light: Boolean) = StatusBarUtil.setLightStatusBar(window, light)

        @JvmStatic
        fun setStatusBarMode(window: Window, light: Boolean) = StatusBarUtil.setLightStatusBar(window, light)

        @JvmStatic
        fun setStatusBarLightMode(window: Window, light: Boolean) = StatusBarUtil.setLightStatusBar(window, light)

        @JvmStatic
        fun applyStatusBarTextColor(window: Window, light: Boolean) = StatusBarUtil.setLightStatusBar(window, light)

        /**
         * Takes a colour value, not a resource id, unlike the outer StatusBarHelper's
         * three-argument setStatusBarColor.
         */
        @JvmStatic
        fun setColor(activity: Activity, color: Int) = StatusBarUtil.setStatusBarColor(activity, color)

        @JvmStatic
        fun setStatusBarColor(activity: Activity, color: Int) = StatusBarUtil.setStatusBarColor(activity, color)

        @JvmStatic
        fun setupStatusBar(activity: Activity) = StatusBarUtil.setupStatusBar(activity)

        @JvmStatic
        fun setTransparentStatusBar(activity: Activity) = StatusBarUtil.setTransparentStatusBar(activity)

        /**
         * Gives the same transparent bar with light icons as setTransparentStatusBar.
         */
        @JvmStatic
        fun applyStatusBarStyle(activity: Activity) = StatusBarUtil.setTransparentStatusBar(activity)

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, fits: Boolean) = StatusBarUtil.setDecorFitsSystemWindows(window, fits)

        @JvmStatic
        fun applyImmersive(activity: Activity) = StatusBarUtil.applyImmersive(activity)
    }
}
