/*
 * Thin layer over StatusBarUtil for callers that hold a colour resource or an activity. Most
 * functions resolve the activity's window or the resource's colour and forward the call. It also
 * carries a main-process check, a guide hook that only calls back, and start and stop for animated
 * drawables in an ImageView.
 */
package statusbar

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.Window
import androidx.core.content.ContextCompat

/**
 * Status bar helpers that take colour resources, plus the process check the app start uses.
 * The window work is done by [StatusBarUtil].
 */
object StatusBarHelper {

    /**
     * The object itself, for Java callers that read StatusBarHelper.instance.
     */
    @JvmField
    val instance = this

    /** Paints the status bar in the colour resource [colorRes]; [light] picks dark icons. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int, light: Boolean) {
        // Two steps on the same window: first the colour fill, then the icon tone.
        StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes))
        StatusBarUtil.setLightStatusBar(activity.window, light)
    }

    /** Paints the status bar in [color] (a colour value). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = StatusBarUtil.setStatusBarColor(activity, color)

    /**
     * Another name for the resource-based setStatusBarColor.
     */
    @JvmStatic
    fun applyColor(activity: Activity, colorRes: Int, light: Boolean) = setStatusBarColor(activity, colorRes, light)

    @JvmStatic
    fun setStatusBarDarkMode(window: Window, dark: Boolean) = StatusBarUtil.setLightStatusBar(window, dark)

    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) = StatusBarUtil.setLightStatusBar(window, light)

    /**
     * Always asks for dark icons.
     */
    @JvmStatic
    fun setDarkText(activity: Activity) = StatusBarUtil.setLightStatusBar(activity.window, true)

    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) = StatusBarUtil.setDecorFitsSystemWindows(window, fits)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = StatusBarUtil.getStatusBarHeight(context)

    /**
     * Gives a transparent bar with light icons, through StatusBarUtil.setTransparent with light
     * set to false.
     */
    @JvmStatic
    fun makeTransparent(activity: Activity) = StatusBarUtil.setTransparentStatusBar(activity)

    @JvmStatic
    fun setup(activity: Activity) = StatusBarUtil.setupStatusBar(activity)

    /**
     * Shows the one-time guide of [activity]'s status area; there is no guide content, so it
     * goes straight to [onDone].
     */
    @JvmStatic
    fun showGuide(activity: Activity, onDone: () -> Unit) {
        // If the activity is finishing, onDone is never called.
        if (!activity.isFinishing) {
            onDone()
        }
    }

    /** Whether this process is the app's main one (named after the package). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val pid = Process.myPid()
        val name = manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        // A missing manager or no matching entry counts as the main process, so the check falls
        // back to true.
        return name == null || name == context.packageName
    }

    /** Starts the animation an image shows (a frame or animated drawable); other images stay as they are. */
    @JvmStatic
    fun startAnimation(view: android.widget.ImageView?) {
        (view?.drawable as? android.graphics.drawable.Animatable)?.start()
    }

    /** Stops the animation [startAnimation] started. */
    @JvmStatic
    fun stopAnimation(view: android.widget.ImageView?) {
        (view?.drawable as? android.graphics.drawable.Animatable)?.stop()
    }
}
