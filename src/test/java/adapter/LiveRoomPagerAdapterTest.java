/*
 * Builds a bare screen to stand in as the live room list, fills the shared room list with ten
 * rooms and a current position, then asks the pager adapter for its first page and clicks it. The
 * click is expected to start the live room screen with that room's channel id and to move the
 * shared current position to the clicked page. The adapter's count must stay at the list's size.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.changeroom.ChangeRoomDataManager;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.live.LiveRoomActivity;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;

/** A room of the live room list opens the live room screen for that room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveRoomPagerAdapterTest {

    @Before
    public void setUp() {
        // Code that reads the app context through this holder needs it set before any screen is
        // built.
        app.common.AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tappingARoomOpensIt() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        App.Companion.setCurrentActivity(new WeakReference<>(list));
        // a list already loaded: ten rooms, the sixth one current, so no page is fetched
        ChangeRoomDataManager.INSTANCE.getRoomList().clear();
        for (int i = 1; i <= 10; i++) {
            SearchLiveRoomItem room = new SearchLiveRoomItem();
            room.setChannelId("live_2000" + i);
            room.setTitle("Room " + i);
            ChangeRoomDataManager.INSTANCE.getRoomList().add(room);
        }
        // Position 5 is the sixth room; the click on page 0 must set it back to 0.
        ChangeRoomDataManager.INSTANCE.setCurrentPosition(5);

        LiveRoomPagerAdapter adapter = new LiveRoomPagerAdapter(list);
        // Page 0 is the first room, live_20001; the new frame only serves as the page's parent.
        View page = (View) adapter.instantiateItem(new FrameLayout(list), 0);
        page.performClick();

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("live_20001", started.getStringExtra("room_channel_id"));
        assertEquals(10, adapter.getCount());
        assertEquals(0, ChangeRoomDataManager.INSTANCE.getCurrentPosition());
    }
}
