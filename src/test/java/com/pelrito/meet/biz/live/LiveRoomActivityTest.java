package com.pelrito.meet.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.live.askgift.MessageAdapter;
import app.livestream.LiveStreamPlayer;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;
import live.stream.LiveStreamLayer;
import standin.StandInServer;

/**
 * The live room: opened as the room list opens it, it joins the stream, shows its broadcaster,
 * shows a chat message the user sends, and leaving it opens the end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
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
    public void joinsShowsTheHostAndTheSentChatAndEnds() throws Exception {
        SearchLiveRoomItem room = new SearchLiveRoomItem();
        room.setChannelId("live_20001");
        room.setBroadcasterInfo(new UserInfo("20001", 2, 23, 1, "US", "Lia", "", "", "", false));
        LiveRoomOpenLogHelper.Companion.openLiveRoom(room, "live_list", null, null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, open).setup();
        LiveRoomActivity live = controller.get();

        LiveStreamPlayer player = (LiveStreamPlayer) ((LiveStreamLayer) live.getStreamController()).getVideoPreview();
        LiveStart.waitFor(player::getVideoBound);
        assertTrue("the room's stream was not joined", player.getVideoBound());
        assertEquals("live_20001", player.getChannelId());
        assertEquals("Lia", live.getRoomPresenter().streamRoomView.getBinding()
                .userInfoWidget.getBinding().tvAge.getText().toString());

        InputToolBarWidget input = live.getRoomPresenter().streamRoomView.getBinding().inputBoxWidget;
        input.getBinding().inputText.setText("hello room");
        input.getBinding().sendButton.performClick();
        ShadowLooper.idleMainLooper();
        MessageAdapter chat = (MessageAdapter) live.binding.chatPad.getBinding().recyclerView.getAdapter();
        String last = chat.getMsgList().get(chat.getItemCount() - 1).getMessage().getContent();
        assertTrue(last, last.endsWith(": hello room"));

        live.onBackPressed();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertNotNull("leaving opened no end screen", next);
        assertEquals(LiveRoomEndActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
