/*
 * Each test gets a new in-memory Room database, so records never carry over between tests, and
 * works with the DAO directly. Inserts are read back through getAll as CallRecordInfo. The tests
 * cover fields surviving the round trip, identical inserts being stored once, deleting by call
 * time and deleting everything.
 */
package app.callrecord;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import com.pelrito.meet.biz.entity.CallRecordInfo;
import com.pelrito.meet.biz.im.callrecord.CallRecordDatabase;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The call record store behind the call records screen: what a finished call writes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallRecordDaoTest {
    private CallRecordDatabase database;
    private CallRecordDao dao;

    @Before
    public void open() {
        // Room rejects main-thread queries unless they are allowed, and these tests call the DAO
        // directly on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CallRecordDatabase.class)
                .allowMainThreadQueries()
                .build();
        dao = database.callRecordDao();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * The name is derived from the user id and the gender is fixed at 2, so only id, type,
     * duration and time vary per record.
     */
    private static CallRecord record(String userId, String type, long duration, long time) {
        CallRecord record = new CallRecord();
        record.userId = userId;
        record.userName = "name-" + userId;
        record.gender = 2;
        record.callType = type;
        record.callDuration = duration;
        record.callTime = time;
        return record;
    }

    @Test
    public void aSavedCallIsReadBackWithItsFields() {
        dao.insert(record("u1", "outgoing", 42000L, 1000L));

        ArrayList<CallRecordInfo> all = dao.getAll();
        assertEquals(1, all.size());
        CallRecordInfo info = all.get(0);
        assertEquals("u1", info.getUserId());
        assertEquals("name-u1", info.getUserName());
        assertEquals(Integer.valueOf(2), info.getGender());
        assertEquals("outgoing", info.getCallType());
        assertEquals(Long.valueOf(42000L), info.getCallDuration());
        assertEquals(Long.valueOf(1000L), info.getCallTime());
    }

    @Test
    public void theSameCallSavedTwiceIsStoredOnce() {
        dao.insert(record("u1", "missed", 0L, 1000L));
        dao.insert(record("u1", "missed", 0L, 1000L));
        // The first two inserts are equal in every field and the third differs only in call time,
        // so two records remain.
        dao.insert(record("u1", "missed", 0L, 2000L));

        assertEquals(2, dao.getAll().size());
    }

    @Test
    public void removingByCallTimeLeavesTheOtherCalls() {
        dao.insert(record("u1", "missed", 0L, 1000L));
        dao.insert(record("u2", "incoming", 5000L, 2000L));

        // Only u1's record, the one with call time 1000, is deleted.
        dao.deleteByCallTime(1000L);
        ArrayList<CallRecordInfo> all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("u2", all.get(0).getUserId());

        dao.deleteAll();
        assertEquals(0, dao.getAll().size());
    }
}
