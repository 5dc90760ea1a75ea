/*
 * Reads the TelephonyManager SIM state. A null context or a missing telephony service gives false.
 */
package app.common

import android.content.Context
import android.telephony.TelephonyManager

/** Whether the device has a SIM card, for the "kst" request header. */
object SimCardChecker {
    @JvmStatic
    fun hasSimCard(context: Context?): Boolean {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        val state = telephony.simState
        // Any other state, such as a locked or not-ready SIM, counts as a card present.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN
    }
}
