package request

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequester

/** Told the outcome of a permission request: the permissions it concerns and whether all were asked for. */
interface ConnectingEventListener {
    fun onResult(granted: Boolean, permissions: ArrayList<*>?, showAll: Boolean)
}

/** Receives the outcome of RequestFragment.launch before the listener does. */
interface RequestInterceptor {
    fun onRequestGranted(activity: Activity, items: ArrayList<*>, queued: ArrayList<*>, showAll: Boolean,
                         listener: ConnectingEventListener)

    fun onRequestDenied(activity: Activity, items: ArrayList<*>?, queued: ArrayList<*>?, showAll: Boolean,
                        listener: ConnectingEventListener)
}

object RequestResultDispatcher {
    @JvmStatic
    fun notifyGranted(queued: ArrayList<*>?, showAll: Boolean, listener: ConnectingEventListener) =
        listener.onResult(true, queued, showAll)

    @JvmStatic
    fun notifyDenied(queued: ArrayList<*>?, showAll: Boolean, listener: ConnectingEventListener) =
        listener.onResult(false, queued, showAll)
}

/** Asks the activity for the permissions in items that it lacks, and reports the system's answer to the interceptor. */
object RequestFragment {
    @JvmStatic
    fun launch(activity: Activity, items: ArrayList<String>, interceptor: RequestInterceptor, listener: ConnectingEventListener) {
        val missing = ArrayList(items.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        })
        if (missing.isEmpty()) {
            interceptor.onRequestGranted(activity, items, items, true, listener)
        } else {
            PermissionRequester(activity as FragmentActivity).request(*missing.toTypedArray()).subscribe { granted ->
                if (granted) interceptor.onRequestGranted(activity, items, items, true, listener)
                else interceptor.onRequestDenied(activity, items, missing, missing.size == items.size, listener)
            }
        }
    }
}
