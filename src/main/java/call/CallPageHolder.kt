package call

import android.app.Activity

/**
 * The home page that call screens return to; set while the home page exists.
 */
class CallPageHolder {
    var activity: Activity? = null

    companion object {
        @JvmStatic
        val instance = CallPageHolder()
    }
}
