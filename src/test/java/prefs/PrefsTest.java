/*
 * Exercises the static Prefs helpers against Robolectric's SharedPreferences. A value written
 * under one file name is read back through another name that maps to the same file, and different
 * names stay apart. The long-valued helpers are checked to write into "SUGAR_Setting". The static
 * preferencesCache is cleared before each test.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's settings files: how a value stored under one file name is found again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App joins the build with the core part
public class PrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the cache outlives the test's application, so each test starts without it
        Prefs.preferencesCache = null;
    }

    @Test
    public void aValueStoredUnderAnEmptyFileNameIsReadFromTheDefaultFile() {
        // the login the next start resumes is kept this way
        Prefs.putString(context, "", "loginAccount", "{\"token\":\"t\"}");
        // The value is written with an empty name and read with "SUGAR_5", so both names must
        // resolve to the same file.
        assertEquals("{\"token\":\"t\"}", Prefs.getString(context, "SUGAR_5", "loginAccount", ""));
        // assertSame shows that a null name and "SUGAR_5" return the very same cached instance,
        // not just equal contents.
        assertSame(Prefs.getPreferences(context, null), Prefs.getPreferences(context, "SUGAR_5"));
    }

    @Test
    public void filesAreKeptApart() {
        Prefs.putBoolean(context, "SUGAR_Setting", "ENABLE_DEMSG", true);
        assertTrue(Prefs.getBoolean(context, "SUGAR_Setting", "ENABLE_DEMSG", false));
        // The same key under "SUGAR_DATA" is unset, so the default false comes back.
        assertFalse(Prefs.getBoolean(context, "SUGAR_DATA", "ENABLE_DEMSG", false));
    }

    @Test
    public void longSettingsLiveInTheSettingsFileAndDefaultToZero() {
        // Nothing is stored yet, so getLong2 gives 0.
        assertEquals(0L, Prefs.getLong2(context, "PROOF_TIMESTAMP_DIFF"));
        Prefs.putLong2(context, "PROOF_TIMESTAMP_DIFF", 1500L);
        // Read straight from the file to prove where putLong2 wrote, without going through
        // getLong2.
        assertEquals(1500L, Prefs.getPreferences(context, "SUGAR_Setting").getLong("PROOF_TIMESTAMP_DIFF", 0L));
    }
}
