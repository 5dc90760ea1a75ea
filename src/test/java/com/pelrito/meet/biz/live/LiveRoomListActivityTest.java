package com.pelrito.meet.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.changeroom.ChangeRoomDataManager;
import standin.StandInServer;

/** The room list shows the live rooms the server lists, one page a room, and a tap opens that room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomListActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveStart.signIn();
    }

    @After
    public void tearDown() throws Exception {
        LiveStart.stop(server);
    }

    @Test
    public void listsTheServersRoomsAndOpensOne() throws Exception {
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class).setup().get();
        ViewPager pager = list.binding.pager;
        LiveStart.waitFor(() -> pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("live_20001", ChangeRoomDataManager.INSTANCE.getRoomList().get(0).getChannelId());

        pager.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a tap opened no room", next);
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("live_20001", next.getStringExtra("room_channel_id"));
    }
}
