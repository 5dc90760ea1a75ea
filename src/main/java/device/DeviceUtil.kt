/*
 * All three names return getAndroidId's value, which is read from Settings.Secure through the
 * app's content resolver. A null from the system becomes an empty string, so callers never get
 * null.
 */
package device

import android.provider.Settings
import com.pelrito.meet.App

/**
 * Identifies this device: its Android id, "" before the app has started or when the system has none.
 */
object DeviceUtil {
    @JvmStatic
    fun getAndroidId(): String {
        val app = App.instance ?: return ""
        return Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    fun androidId(): String = getAndroidId()

    @JvmStatic
    fun getDeviceId(): String = getAndroidId()
}
