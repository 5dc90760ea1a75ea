/*
 * Saves string values in one named SharedPreferences file and reads them back as booleans; each
 * access gets the preferences through PrefsHelper with the application context.
 */
package prefs2

import app.common.AppContextHolder
import androidx.core.content.edit
import prefs.PrefsHelper

object RedDotStore {
    private const val SP_NAME = "3ac29da04f9b0fbcb6021a1075992f8f"

    @JvmStatic
    fun loadBoolean(key: String): Boolean {
        val sp = PrefsHelper.getSharedPreferences(
            AppContextHolder.context, SP_NAME, false
        )
        // A missing key reads as "" and gives false; toBoolean gives true only for "true" in any
        // letter case.
        val raw = sp.getString(key, "")!!
        if (raw.isNotEmpty()) {
            return runCatching {
                raw.toBoolean()
            }.getOrDefault(false)
        }
        return false
    }

    /** Whether the switch under [key] is on. */
    @JvmStatic
    fun contains(key: String): Boolean = loadBoolean(key)

    @JvmStatic
    fun saveString(key: String, value: String) {
        val sp = PrefsHelper.getSharedPreferences(
            AppContextHolder.context, SP_NAME, false
        )
        // The KTX edit block applies the change asynchronously by default.
        sp.edit { putString(key, value) }
    }
}
