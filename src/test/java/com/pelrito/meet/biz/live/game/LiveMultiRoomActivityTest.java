package com.pelrito.meet.biz.live.game;

import static org.junit.Assert.assertEquals;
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

import app.livestream.LiveStreamPlayer;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.LiveStart;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper;
import liveroom.GameRoomFragment;
import standin.StandInServer;

/** A game room opens in the multi-room screen: its room fragment loads the room, joins its stream and shows its chat. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LiveMultiRoomActivityTest {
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
    public void aGameRoomOpensItsRoomFragmentAndJoins() throws Exception {
        SearchLiveRoomItem room = new SearchLiveRoomItem();
        room.setChannelId("live_20001");
        room.setRoomType("game");
        LiveRoomOpenLogHelper.Companion.openLiveRoom(room, "live_list", null, null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMultiRoomActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LiveMultiRoomActivity> controller = Robolectric.buildActivity(LiveMultiRoomActivity.class, open).setup();
        LiveMultiRoomActivity multi = controller.get();

        GameRoomFragment fragment = (GameRoomFragment) multi.getSupportFragmentManager().findFragmentById(R.id.room_container);
        LiveStart.waitFor(() -> joined(fragment));
        assertTrue("the game room's stream was not joined", joined(fragment));
        // the room as the server describes it
        assertEquals("Evening chat", fragment.getRoomItem().getTitle());
        // a chat message of the room shows in the game room's chat list
        fragment.getRoomPresenter().onMessage("hello game");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = fragment.getBinding().gameChatPad.getMBinding().recycler;
        app.live.askgift.MessageAdapter chat = (app.live.askgift.MessageAdapter) list.getAdapter();
        assertTrue(chat.getMsgList().get(chat.getItemCount() - 1).getMessage().getContent().endsWith(": hello game"));
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(multi.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/game_room.png"));
        controller.pause().stop().destroy();
    }

    private static boolean joined(GameRoomFragment fragment) {
        return fragment.getSessionManager() != null
                && ((LiveStreamPlayer) fragment.getSessionManager().getVideoPreview()).getVideoBound();
    }
}
