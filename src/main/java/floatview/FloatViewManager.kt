/*
 * Keeps one shared floating view and moves it between activities. attachToActivity posts a removal
 * task to the main thread and then attaches the singleton to the given activity. showFloatView
 * creates the floating view on first use, applies the shared layout params and drag flag, and
 * moves the view into the activity's widget layer. None of the lifecycle callbacks does any work.
 */
package floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView
import java.lang.ref.WeakReference

object FloatViewManager : Application.ActivityLifecycleCallbacks {

    /** The screens (activity classes) the gift combo float is set up for; GiftSendManager fills it. */
    @JvmField
    val activityStack: ArrayList<Class<*>> = ArrayList()

    /**
     * Read only when the floating view is first created, so changing it later does not affect a
     * view that already exists.
     */
    @JvmField
    var dockPosition: Int = 0

    /**
     * Copied into the view's dragEnabled on each showFloatView call, so a change takes effect at
     * the next call.
     */
    @JvmField
    var floatEnabled: Boolean = true

    /**
     * The same params instance is assigned to the view on every show, so mutating it changes the
     * view's next layout.
     */
    @JvmField
    var layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        .apply {
            gravity = Gravity.START or Gravity.BOTTOM
            // topMargin and rightMargin are read back from this fresh object, where they are 0, so
            // only the bottom margin changes: the view sits at the bottom-left, 500 px up.
            setMargins(0, topMargin, rightMargin, 500)
        }

    @JvmStatic
    fun attachToActivity(activity: Activity) {
        val manager = FloatViewSingleton.getInstance()
        // A posted task runs on a later main-loop pass, so when this is called on the main thread,
        // the attach below happens before the removal task.
        Handler(Looper.getMainLooper()).post(FloatViewRemoveTask(manager))
        FloatViewSingleton.getInstance().attach(activity)
    }

    @JvmStatic
    fun showFloatView(activity: Activity?) {
        // The view is created only once, and activity must be non-null on that first call because
        // of the !! below.
        if (FloatViewSingleton.getInstance().floatView == null) {
            FloatViewSingleton.getInstance().floatView = FloatViewHost(activity!!, dockPosition)
        }
        val manager = FloatViewSingleton.getInstance()
        manager.floatView?.layoutParams = layoutParams
        var container: FrameLayout? = null
        if (activity != null) {
            try {
                // If the lookup fails, the stack trace is printed and container stays null, which
                // leads to the else branch.
                container = activity.window.decorView.findViewById(R.id.widget_layer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val floatView = manager.floatView
        if (container != null && floatView != null) {
            // Move the float view into this activity's widget layer
            if (floatView.parent !== container) {
                // A view can have only one parent, and addView throws if it still has one, so the
                // view is detached from its old layer first.
                if (floatView.parent != null) {
                    (floatView.parent as ViewGroup).removeView(floatView)
                }
                // Held weakly so the manager does not keep the activity's view tree alive.
                manager.layerRef = WeakReference(container)
                container.addView(floatView)
            }
        } else {
            // With no container or no view, this wraps the possibly null container and replaces
            // the previous layer reference.
            manager.layerRef = WeakReference(container)
        }
        val enabled = floatEnabled
        val magnetView = manager.floatView
        magnetView?.dragEnabled = enabled
        val listener = object : MagnetViewListener2 {
            override fun onFloatViewAttached(magnetView: FloatingMagnetView) {
                val params = layoutParams
            }
        }
        magnetView?.setMagnetViewListener(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
