/*
 * Looks up text by name, first among the Android string resources and then in StringsLoader's
 * table, and forwards the foreground state. It also holds a hex encoder for byte arrays.
 */
package strings

import app.common.AppContextHolder
import app.foreground.ForegroundState
import app.strings.StringsLoader

/**
 * The app's text by name: the Android string resource of that name, else the loaded strings
 * table (StringsLoader); "" when neither has it.
 */
object StringResources {

    /** Cleared when the home screen goes, so the strings are looked up afresh on the next start. */
    @JvmStatic
    var isInitialized: Boolean = false

    @JvmStatic
    fun getString(name: String?): String {
        // A null or empty name returns "" without any lookup.
        if (name.isNullOrEmpty()) return ""
        val context = AppContextHolder.context
        // getIdentifier returns 0 when the package has no string resource of that name.
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        if (id != 0) {
            isInitialized = true
            return context.getString(id)
        }
        // Used only when no resource matched; a name missing from the table too gives "".
        return StringsLoader.getString(name) ?: ""
    }

    @JvmStatic
    fun get(name: String?): String = getString(name)

    /** Whether the app is in the background (no activity started). */
    val inBackground: Boolean get() = ForegroundState.inBackground

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the isInBackground()
     * function below.
     */
    val isInBackground: Boolean @JvmName("isInBackgroundValue") get() = ForegroundState.inBackground

    @JvmStatic
    fun isInBackground(): Boolean = ForegroundState.inBackground

    /** Lower-case hex of [bytes], two digits a byte. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The high nibble is masked after the shift, so negative bytes give two digits as
            // well. For example, byte -1 gives 15, then 15 again, which is "ff".
            sb.append(Character.forDigit(b.toInt() shr 4 and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }
}
