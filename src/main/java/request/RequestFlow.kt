/*
 * Checks permissions and reports the outcome. launch splits items into granted and missing ones
 * and passes the result to a RequestInterceptor. RequestResultDispatcher turns a granted or denied
 * outcome into a single onResult call on the listener.
 */
package request

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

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

/**
 * Maps the two outcomes onto ConnectingEventListener.onResult, passing queued as its permissions.
 */
object RequestResultDispatcher {
    @JvmStatic
    fun notifyGranted(queued: ArrayList<*>?, showAll: Boolean, listener: ConnectingEventListener) =
        listener.onResult(true, queued, showAll)

    @JvmStatic
    fun notifyDenied(queued: ArrayList<*>?, showAll: Boolean, listener: ConnectingEventListener) =
        listener.onResult(false, queued, showAll)
}

/** Asks the activity for the permissions in items that it lacks, and reports to the interceptor. */
object RequestFragment {
    const val REQUEST_CODE = 0x5251

    @JvmStatic
    fun launch(activity: Activity, items: ArrayList<String>, interceptor: RequestInterceptor, listener: ConnectingEventListener) {
        // Example: items [CAMERA, RECORD_AUDIO] with CAMERA already granted leaves missing as
        // [RECORD_AUDIO].
        val missing = ArrayList(items.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        })
        if (missing.isEmpty()) {
            // Everything is already granted, so the full list goes in as both items and queued.
            interceptor.onRequestGranted(activity, items, items, true, listener)
        } else {
            // The user's answer arrives later through the activity's onRequestPermissionsResult
            // under REQUEST_CODE.
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
            // showAll is true only when none of the items was granted; in the example above it is
            // false.
            interceptor.onRequestDenied(activity, items, missing, missing.size == items.size, listener)
        }
    }
}
