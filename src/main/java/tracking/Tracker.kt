/*
 * Shows ActivityPopup callbacks and remembers the last one shown.
 */
package tracking

import android.content.Context
import app.popup.ActivityPopup

/**
 * Opens popups in their own host activity and keeps the one that is showing.
 */
class Tracker {

    /**
     * Keeps the latest callback passed to track; nothing here clears it.
     */
    var current: ActivityPopup.Callback? = null

    fun track(context: Context, callback: ActivityPopup.Callback) {
        // Stored before show is called, so current is already set while the popup opens.
        current = callback
        ActivityPopup.show(context, callback)
    }

    object Holder {
        @JvmField
        val INSTANCE = Tracker()
    }
}
