/*
 * Builds a fresh in-memory LivChatDatabase for each test and closes it afterwards, so no rows
 * carry from one test to the next. One test stores TextValue rows through getGiftDao, keyed by
 * body, and checks that saving again under the same key replaces the earlier row; the other stores
 * a SettingsBundle through getImDao and reads it back field by field. Main-thread queries are
 * allowed because the tests call the DAOs directly on the test thread.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;

import com.pelrito.meet.app.db.LivChatDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's database: cached broadcaster details and IM users, stored and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the plain application: App's start-up is not what this tests
public class LivChatDatabaseTest {

    private LivChatDatabase database;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(context, LivChatDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * body holds the user id and title the JSON, so load(userId) finds a row by its body.
     */
    private static TextValue value(String userId, String json) {
        TextValue v = new TextValue();
        v.body = userId;
        v.title = json;
        return v;
    }

    @Test
    public void aSavedValueIsFoundByItsUserAndSavingAgainReplacesIt() {
        SettingsStore dao = database.getGiftDao();
        dao.save(value("u1", "{\"a\":1}"));
        dao.save(value("u2", "{\"b\":2}"));
        // A second save for u1 leaves load("u1") returning the later title {"a":3}, so the save
        // replaces the row rather than failing or keeping the old one, while u2 is untouched.
        dao.save(value("u1", "{\"a\":3}"));

        assertEquals("{\"a\":3}", dao.load("u1").title);
        assertEquals("u1", dao.load("u1").body);
        assertEquals("{\"b\":2}", dao.load("u2").title);
        // An unknown key gives null rather than throwing.
        assertNull(dao.load("nobody"));
    }

    @Test
    public void anImUserComesBackWithEveryFieldInItsPlace() {
        SettingsBundle user = new SettingsBundle();
        user.uid = "42";
        user.name = "Ann";
        user.avatarUrl = "a.png";
        user.region = "r.png";
        user.status = 2;
        user.age = 23;
        user.city = "TW";
        user.level = 1;
        SettingsRepository dao = database.getImDao();
        dao.store(user);

        SettingsBundle back = dao.fetch("42");
        assertEquals("Ann", back.name);
        assertEquals("a.png", back.avatarUrl);
        assertEquals("r.png", back.region);
        // status, age and level come back boxed, so they are compared as Integer values.
        assertEquals(Integer.valueOf(2), back.status);
        assertEquals(Integer.valueOf(23), back.age);
        assertEquals("TW", back.city);
        assertEquals(Integer.valueOf(1), back.level);
        assertNull(dao.fetch("43"));
    }
}
