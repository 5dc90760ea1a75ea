/*
 * Hidden framework members are looked up by reflection once, on first use, and anything missing or
 * inaccessible becomes null instead of failing. InstanceHolder works as application lifecycle
 * callbacks, later removed by ConnectingEventListener; PostedCallbackRunnable hands it the token,
 * and if the watched activity is destroyed without having started since the watcher was made, the
 * next pause of an activity with its hash code posts a performStopActivity call at the front of
 * the main queue, at most once.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * What ActivityTask needs to relaunch an activity on Android 8.1 and older without losing its
 * stop call: the activity's token and main thread, and the main thread's relaunch and stop
 * methods, found once by reflection (each null where this Android has none).
 */
object ActivityRecreateHelper {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    /** Activity.mMainThread: the client record the relaunch goes through. */
    @JvmField
    val clientRecordField: Field? = activityField("mMainThread")

    /** Activity.mToken. */
    @JvmField
    val tokenField: Field? = activityField("mToken")

    /** ActivityThread.performStopActivity(IBinder, boolean, String) (Android 7 and later). */
    @JvmField
    val handleClass: Method? = threadMethod(
        "performStopActivity",
        android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java
    )

    /** ActivityThread.performStopActivity(IBinder, boolean) (Android 6 and older). */
    @JvmField
    val fallbackField: Method? = threadMethod(
        "performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!
    )

    /** ActivityThread.requestRelaunchActivity, needed on Android 8.0 and 8.1 only. */
    @JvmField
    val recreateMethod: Method? =
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) threadMethod(
            "requestRelaunchActivity",
            android.os.IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
            Configuration::class.java, Configuration::class.java,
            Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
        ) else null

    private fun activityField(name: String): Field? = try {
        // getDeclaredField sees only fields declared on Activity itself; a missing field or
        // refused access gives null.
        Activity::class.java.getDeclaredField(name).apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    private fun threadMethod(name: String, vararg types: Class<*>): Method? = try {
        // Parameter types must match exactly, which is why Kotlin's Boolean and Int are passed as
        // their primitive classes.
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /**
     * Watches the relaunched activity: when the old one is destroyed before it was ever started
     * again, its stop is queued on the main thread so it isn't lost.
     */
    class InstanceHolder(activity: Activity) : Application.ActivityLifecycleCallbacks {
        /** The token being relaunched; set on the main thread once the relaunch is asked for. */
        @JvmField
        var currentlyRecreatingToken: Any? = null
        private var activity: Activity? = activity
        /**
         * activity is cleared on destroy, so the later pause is matched by this hash code rather
         * than by reference.
         */
        private val recreatingHashCode = activity.hashCode()
        private var started = false
        private var destroyed = false
        private var stopQueued = false

        override fun onActivityStarted(a: Activity) {
            // Once the watched instance has started, no stop is ever queued for it.
            if (activity === a) started = true
        }

        override fun onActivityDestroyed(a: Activity) {
            if (activity === a) {
                activity = null
                destroyed = true
            }
        }

        override fun onActivityPaused(a: Activity) {
            // queueOnStop comes last, so it is tried only after the cheap checks pass; stopQueued
            // and the cleared token keep it to one successful posting.
            if (destroyed && !stopQueued && !started && queueOnStop(a)) {
                stopQueued = true
                currentlyRecreatingToken = null
            }
        }

        private fun queueOnStop(a: Activity): Boolean {
            // No token yet means nothing is queued and stopQueued stays false, so a later pause
            // can try again.
            val token = currentlyRecreatingToken ?: return false
            if (a.hashCode() != recreatingHashCode) return false
            return try {
                val thread = clientRecordField?.get(a) ?: return false
                // Posting at the front runs the stop before messages already waiting on the main
                // queue.
                mainHandler.postAtFrontOfQueue {
                    try {
                        if (handleClass != null) {
                            // The three-parameter method is preferred; the two-parameter one is
                            // tried only when it wasn't found.
                            handleClass.invoke(thread, token, false, "AppCompat recreation")
                        } else {
                            fallbackField?.invoke(thread, token, false)
                        }
                    } catch (e: RuntimeException) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown, out of the main thread's message loop; any other exception,
                        // even a subclass with that message, is swallowed.
                        if (e.javaClass == RuntimeException::class.java &&
                            e.message?.startsWith("Unable to stop") == true
                        ) throw e
                    } catch (t: Throwable) {
                    }
                }
                true
            } catch (t: Throwable) {
                false
            }
        }

        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
    }
}

/** Hands the relaunched token to the watcher, on the main thread. */
class PostedCallbackRunnable(
    private val callback: ActivityRecreateHelper.InstanceHolder,
    private val token: Any
) : Runnable {
    override fun run() {
        // From here on queueOnStop has a token to pass to the stop call.
        callback.currentlyRecreatingToken = token
    }
}

/** Stops watching once the relaunch is over. */
class ConnectingEventListener(
    private val application: Application,
    private val callback: ActivityRecreateHelper.InstanceHolder
) : Runnable {
    override fun run() {
        // Afterwards the watcher hears no lifecycle events, so a stop not yet queued never will
        // be.
        application.unregisterActivityLifecycleCallbacks(callback)
    }
}
