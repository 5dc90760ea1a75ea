/*
 * Opens a game room as a room-list tap does through LiveRoomOpenLogHelper, builds
 * LiveMultiRoomActivity from the started intent and works with the GameRoomFragment in
 * room_container. One test waits until the fragment's session player is bound, then checks the
 * room title, host name, an empty and a typed send, the pushed chat and the gift panel; the other
 * recreates the activity and counts the game room fragments. LiveStart brings each test through
 * sign-in and cleanup, and openGameRoom, chatText and joined are shared helpers.
 */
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

/** A game room opens in the multi-room screen: its room fragment loads the room, joins its stream, shows its host and its chat. */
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
        ActivityController<LiveMultiRoomActivity> controller = openGameRoom();
        LiveMultiRoomActivity multi = controller.get();

        GameRoomFragment fragment = (GameRoomFragment) multi.getSupportFragmentManager().findFragmentById(R.id.room_container);
        // joined checks the session manager for null first, so a wait that starts before the
        // fragment has one returns false instead of throwing.
        LiveStart.waitFor(() -> joined(fragment));
        assertTrue("the game room's stream was not joined", joined(fragment));
        // the room as the server describes it
        assertEquals("Evening chat", fragment.getRoomItem().getTitle());
        // the room's widgets show its host (bound on the next frame)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The presenter's fragment binding is a LiveRoomBinding2, holding the user info view and
        // the tool bar the test presses.
        app.databinding.LiveRoomBinding2 widgets = fragment.getRoomPresenter().getFragment().getBinding();
        assertEquals("Lia", widgets.userInfoView.getBinding().tvName.getText().toString());
        // Send with nothing typed sends nothing; a message typed and sent shows in the game room's chat list, and so does the stand-in socket's chat it brings
        widgets.toolBar.getBinding().button.performClick();
        // The empty send comes first and this sleep spaces it from the typed send, so the typed
        // one is not dropped as a double tap.
        Thread.sleep(600); // the send button drops a tap within 500 ms of the last
        widgets.toolBar.getBinding().inputEditText.setText("hello game");
        widgets.toolBar.getBinding().button.performClick();
        androidx.recyclerview.widget.RecyclerView list = fragment.getBinding().gameChatPad.getMBinding().recycler;
        app.live.askgift.MessageAdapter chat = (app.live.askgift.MessageAdapter) list.getAdapter();
        // The wait is on the pushed line; the assert then needs the typed line, the pushed line,
        // and no line empty after its colon, which the empty send would have added.
        LiveStart.waitFor(() -> chatText(chat).contains(": Hi Lia!"));
        assertTrue(chatText(chat), chatText(chat).contains(": hello game\n") && chatText(chat).contains(": Hi Lia!\n") && !chatText(chat).contains(": \n"));
        // the bar's Gift opens the room's gift panel, lucky tab and all
        ((app.databinding.LiveGameBinding) widgets.toolBar.getBinding()).hideView.performClick();
        // The panel counts as open only once the latest dialog is a GiftPanelDialog and its view
        // tree has a view with the text Lucky.
        LiveStart.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.gift.GiftPanelDialog
                && start.StartRun.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lucky") != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the panel first leaves the room itself in the screenshot.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(multi.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/game_room.png"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRecreatedScreenKeepsItsOneGameRoom() throws Exception {
        ActivityController<LiveMultiRoomActivity> controller = openGameRoom();
        // turning the phone recreates the screen, and its fragment manager brings the room back
        controller.recreate();
        // After recreate, controller.get returns the new activity, not the one openGameRoom set
        // up.
        LiveMultiRoomActivity multi = controller.get();
        int rooms = 0;
        // Counting every GameRoomFragment catches a second room added beside the restored one,
        // which findFragmentById alone would not reveal.
        for (androidx.fragment.app.Fragment f : multi.getSupportFragmentManager().getFragments()) if (f instanceof GameRoomFragment) rooms++;
        assertEquals(1, rooms);
        GameRoomFragment fragment = (GameRoomFragment) multi.getSupportFragmentManager().findFragmentById(R.id.room_container);
        assertEquals("live_20001", fragment.getRoomItem().getChannelId());
        // The restored fragment must point its game controller at the new activity; a reference to
        // the destroyed one fails this identity check.
        assertTrue(fragment.getGameController() == multi);
        controller.pause().stop().destroy();
    }

    /** Opens game room live_20001 from a room list, as a tap on it does, and sets its screen up. */
    private static ActivityController<LiveMultiRoomActivity> openGameRoom() {
        SearchLiveRoomItem room = new SearchLiveRoomItem();
        room.setChannelId("live_20001");
        room.setRoomType("game");
        // openLiveRoom starts a screen for a room typed game, and the next started intent must
        // name LiveMultiRoomActivity.
        LiveRoomOpenLogHelper.Companion.openLiveRoom(room, "live_list", null, null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMultiRoomActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(LiveMultiRoomActivity.class, open).setup();
    }

    /**
     * Joins every message's content with a trailing newline, so a line can be matched whole by its
     * ": text\n" ending.
     */
    private static String chatText(app.live.askgift.MessageAdapter chat) {
        StringBuilder all = new StringBuilder();
        for (app.live.askgift.ChatMessageWrapper m : chat.getMsgList()) all.append(m.getMessage().getContent()).append('\n');
        return all.toString();
    }

    private static boolean joined(GameRoomFragment fragment) {
        // Bound means the preview of the fragment's session manager, cast to LiveStreamPlayer,
        // reports its video bound.
        return fragment.getSessionManager() != null
                && ((LiveStreamPlayer) fragment.getSessionManager().getVideoPreview()).getVideoBound();
    }
}
