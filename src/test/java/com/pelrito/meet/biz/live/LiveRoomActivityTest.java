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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.live.askgift.MessageAdapter;
import app.livestream.LiveStreamPlayer;
import app.recommend.RecommendBroadcasterDialog;
import app.recommend.RecommendConfig;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;
import live.stream.LiveStreamLayer;
import standin.StandInServer;

/**
 * The live room: opened from the home screen's recommended-broadcaster popup, it joins the
 * stream, shows its broadcaster, shows a chat message the user sends, and leaving it opens the end screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the home screen's missing images decode to null, as on a device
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
        // the home screen's recommended-broadcaster popup (due two hours after the last one) opens the room
        RecommendConfig.lastShowTime = System.currentTimeMillis() - 3 * 3600_000L;
        Robolectric.buildActivity(HomeActivity.class).setup();
        LiveStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendBroadcasterDialog);
        ((RecommendBroadcasterDialog) ShadowDialog.getLatestDialog()).getBinding().actionButton.performClick();
        Intent[] opened = new Intent[1];
        LiveStart.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(LiveRoomActivity.class.getName())) opened[0] = next;
            return opened[0] != null;
        });
        Intent open = opened[0];
        assertNotNull("the home screen opened no room", open);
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
