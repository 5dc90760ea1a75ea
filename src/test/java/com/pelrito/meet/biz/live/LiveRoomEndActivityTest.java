package com.pelrito.meet.biz.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.pelrito.meet.biz.entity.UserInfo;

/** Leaving a live room shows the end screen with the room's broadcaster. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveRoomEndActivityTest {

    @Before
    public void setUp() {
        app.common.AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theEndScreenShowsTheRoomsBroadcaster() {
        SearchLiveRoomItem room = new SearchLiveRoomItem();
        room.setChannelId("room-7");
        room.setBroadcasterInfo(new UserInfo("b1", 2, 22, 1, "PH", "Mia", null, null, null, false));
        // the extras LiveRoomActivity.closeRoom hands over
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_bundle", room);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveRoomEndActivity.class)
                .putExtra("room_bundle", bundle)
                .putExtra("live_end_scenes", 0);

        LiveRoomEndActivity end = Robolectric.buildActivity(LiveRoomEndActivity.class, intent).setup().get();
        end.binding.executePendingBindings();

        assertEquals("room-7", end.roomInfo.getChannelId());
        assertEquals("Mia", end.binding.levelText.getText().toString());
    }
}
