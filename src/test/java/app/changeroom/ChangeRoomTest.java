package app.changeroom;

import static org.junit.Assert.assertEquals;

import app.account.AccountManager;
import app.retrofit.RetrofitProvider;
import com.pelrito.meet.base.BaseActivity;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;
import com.pelrito.meet.biz.live.widget.CoverBlurView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * Change room: entering a room seeds the room list with it and loads the stand-in server's live
 * rooms around it, keeping the entered room current, so the covers show its neighbours.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRoomTest {
    /** The live room's host, as LiveMultiRoomActivity is in the app. */
    public static class Room extends BaseActivity {
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        ((com.pelrito.meet.App) RuntimeEnvironment.getApplication()).setLastState(0);
        AccountInfo account = new AccountInfo();
        account.setUserInfo(new UserInfo("10001", 1, 24, 1, "US", "Mia", "", "", "", false));
        account.setToken("standin-token");
        AccountManager.accountInfo = account;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
        ChangeRoomDataManager.INSTANCE.getRoomList().clear();
        ChangeRoomDataManager.INSTANCE.setCurrentPosition(-1);
        ChangeRoomDataManager.INSTANCE.setRefreshCallback(null);
    }

    @Test
    public void enteringARoomLoadsTheRoomsAroundIt() throws Exception {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        ChangeRoomController controller = new ChangeRoomController(room);
        CoverBlurView top = new CoverBlurView(room, Robolectric.buildAttributeSet().build());
        CoverBlurView bottom = new CoverBlurView(room, Robolectric.buildAttributeSet().build());
        controller.bindCovers(top, bottom);
        SearchLiveRoomItem entered = new SearchLiveRoomItem();
        entered.setChannelId("live_20002");
        ChangeRoomDataManager.INSTANCE.refreshRoomList(entered);

        long end = System.currentTimeMillis() + 10_000;
        while (ChangeRoomDataManager.INSTANCE.getRoomList().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the entered room stays first and current; the server's other room follows (its copy of
        // the entered room is not listed twice)
        assertEquals(2, ChangeRoomDataManager.INSTANCE.getRoomList().size());
        assertEquals("live_20001", ChangeRoomDataManager.INSTANCE.getRoomList().get(1).getChannelId());
        assertEquals(0, ChangeRoomDataManager.INSTANCE.getCurrentPosition());
        assertEquals(controller, ChangeRoomDataManager.INSTANCE.getRefreshCallback());
    }
}
