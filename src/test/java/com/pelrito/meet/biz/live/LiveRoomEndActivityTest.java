/*
 * Robolectric tests open LiveRoomEndActivity from an intent shaped like the one a closing room
 * sends, then read the activity's roomInfo and its bound levelText. The second test also recreates
 * the activity, so the room must survive a rebuild. Each test runs between a LiveStart sign-in and
 * a stop of the server that sign-in returned.
 */
package com.pelrito.meet.biz.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.pelrito.meet.biz.entity.UserInfo;
import standin.StandInServer;

/** Leaving a live room shows the end screen with the room's broadcaster. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEndActivityTest {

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
    public void theEndScreenShowsTheRoomsBroadcaster() {
        LiveRoomEndActivity end = Robolectric.buildActivity(LiveRoomEndActivity.class, roomIntent()).setup().get();
        // Flushes pending data-binding work so levelText holds the bound value before it is read.
        end.binding.executePendingBindings();

        assertEquals("room-7", end.roomInfo.getChannelId());
        assertEquals("Mia", end.binding.levelText.getText().toString());
    }

    @Test
    public void aRecreatedEndScreenKeepsTheRoom() {
        // recreate() destroys and rebuilds the activity, so both assertions pass only if the room
        // is read again from the intent or from saved state.
        LiveRoomEndActivity end = Robolectric.buildActivity(LiveRoomEndActivity.class, roomIntent()).setup().recreate().get();
        end.binding.executePendingBindings();

        assertEquals("room-7", end.roomInfo.getChannelId());
        assertEquals("Mia", end.binding.levelText.getText().toString());
    }

    private static Intent roomIntent() {
        SearchLiveRoomItem room = new SearchLiveRoomItem();
        room.setChannelId("room-7");
        room.setBroadcasterInfo(new UserInfo("b1", 2, 22, 1, "PH", "Mia", null, null, null, false));
        // the extras LiveRoomActivity.closeRoom hands over
        Bundle bundle = new Bundle();
        // The item is nested: a Bundle under "room_bundle" sits inside an intent extra with the
        // same name.
        bundle.putSerializable("room_bundle", room);
        return new Intent(RuntimeEnvironment.getApplication(), LiveRoomEndActivity.class)
                .putExtra("room_bundle", bundle)
                .putExtra("live_end_scenes", 0);
    }
}
