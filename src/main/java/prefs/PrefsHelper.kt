/*
 * get does the work; getPreferences and getSharedPreferences are alternate names that call it with
 * the same arguments.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Opens a SharedPreferences file by name, for callers that name the file themselves. */
object PrefsHelper {

    /** [multiProcess] opens it so other processes' writes are seen. */
    @JvmStatic
    fun get(context: Context, name: String, multiProcess: Boolean): SharedPreferences {
        @Suppress("DEPRECATION")
        val mode = if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
        return context.applicationContext.getSharedPreferences(name, mode)
    }

    @JvmStatic
    fun getPreferences(context: Context, name: String, multiProcess: Boolean): SharedPreferences =
        get(context, name, multiProcess)

    @JvmStatic
    fun getSharedPreferences(context: Context, name: String, multiProcess: Boolean): SharedPreferences =
        get(context, name, multiProcess)
}
