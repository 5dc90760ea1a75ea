/*
 * init sets initialized, which only this object can write; repeated calls leave it true.
 */
package plugin

import android.content.Context

/** Sets the app's plugins up at start; App calls it once, with its base context. */
object PluginInitializer {
    @Volatile
    var initialized: Boolean = false
        private set

    @JvmStatic
    fun init(context: Context) {
        initialized = true
    }
}
