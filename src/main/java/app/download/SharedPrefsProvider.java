/*
 * Opens the "LORSAVIO_LIVE" shared preferences on first use and caches them in a static field.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrito.meet.App;

public final class SharedPrefsProvider {
    public static SharedPreferences preferences;

    /**
     * Synchronized, so that threads making the first call together open the preferences only once.
     */
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            Context context = App.instance.getApplicationContext();
            // Mode 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences("LORSAVIO_LIVE", 0);
        }
        return preferences;
    }
}
