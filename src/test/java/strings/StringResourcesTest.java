/*
 * Tests how StringResources looks up text by name against the static tables in StringsLoader. Each
 * test gets fresh empty maps, which are nulled afterwards. An Android string resource of that name
 * wins over the tables, an empty entry in strings falls back to fallbackStrings, and an unknown or
 * null name gives empty text. The last test runs BackgroundTask and polls until the fallback table
 * fills.
 */
package strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ConcurrentHashMap;

import app.common.AppContextHolder;
import app.imageload.BackgroundTask;
import app.strings.StringsLoader;

/** The app's text by name: Android string resources first, then the loaded strings table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the plain application: App's start-up is not what this tests
public class StringResourcesTest {

    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // Fresh maps for each test, so entries one test puts are never seen by the next.
        StringsLoader.strings = new ConcurrentHashMap<>();
        StringsLoader.fallbackStrings = new ConcurrentHashMap<>();
    }

    @After
    public void tearDown() {
        // Nulled so later tests start with no tables, as before any load.
        StringsLoader.strings = null;
        StringsLoader.fallbackStrings = null;
    }

    @Test
    public void aStringResourceIsFoundByItsName() {
        StringsLoader.strings.put("press_one_more_time_to_exit", "from the table");
        // The resource's text comes back even though the table has an entry of the same name.
        assertEquals("Press once more to exit", StringResources.getString("press_one_more_time_to_exit"));
    }

    @Test
    public void anEmptyEntryOfTheLoadedTableFallsBackToTheDefaultTable() {
        // An empty string counts as missing, so the fallback table is read next.
        StringsLoader.strings.put("table_only_entry", "");
        StringsLoader.fallbackStrings.put("table_only_entry", "Coins");
        assertEquals("Coins", StringResources.getString("table_only_entry"));
        StringsLoader.strings.put("table_only_entry", "Münzen");
        // Once the entry is non-empty it is used, and get returns it as well.
        assertEquals("Münzen", StringResources.get("table_only_entry"));
    }

    @Test
    public void anUnknownNameGivesEmptyText() {
        assertEquals("", StringResources.getString("no_such_string_anywhere"));
        // A null name gives empty text rather than an exception.
        assertEquals("", StringResources.getString(null));
    }

    /** The start's data task loads the shipped tables (the default language's table falls back to the English one) and pictures. */
    @Test
    public void theStartLoadsTheShippedStringsTables() throws InterruptedException {
        // The tables may fill only after run() returns, so the loop below polls for them.
        new BackgroundTask(0, RuntimeEnvironment.getApplication(), null).run();
        // Checks every 50 ms, up to 200 times (ten seconds), until the fallback table has entries.
        for (int i = 0; i < 200 && StringsLoader.fallbackStrings.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Read through StringsLoader directly, without the resource step in front.
        assertEquals("Tap to match", StringsLoader.getString("click_to_match"));
        // pictures are then read by name from the unpacked archive
        assertTrue(new java.io.File(app.imageload.DrawableHelper.basePath, "_head_nor_male_140x140.png").isFile());
    }
}
