/*
 * Exercises LiveRoomActivity from the home screen onward. Each test signs in through LiveStart and
 * enters the room through the home screen's recommended-broadcaster popup. openFromHome hands back
 * the room's controller only after its stream player is bound to channel live_20001, so every test
 * starts inside a joined room. Waits go through LiveStart.waitFor while the main looper is idled,
 * so posted work can run. Gift requests are read back from the server's recorded requests. The
 * diamond balance is static, so tearDown zeroes it besides stopping the server.
 */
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

import app.gift.GiftPanelDialog;
import app.live.askgift.ChatMessageWrapper;
import app.live.askgift.MessageAdapter;
import app.friend.FriendCache;
import app.live.recharge.DiamondAccountRepository;
import com.pelrito.meet.biz.live.bean.GiftItemBean;
import okhttp3.mockwebserver.RecordedRequest;
import app.livestream.LiveStreamPlayer;
import app.recommend.RecommendBroadcasterDialog;
import app.recommend.RecommendConfig;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;
import live.stream.LiveStreamLayer;
import standin.StandInServer;

/**
 * The live room: opened from the home screen's recommended-broadcaster popup, it joins the
 * stream, shows its broadcaster, shows the chat messages the user sends and those the live socket brings,
 * sends gifts with the room and the host, and leaving it opens the end screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the home screen's missing images decode to null, as on a device
public class LiveRoomActivityTest {
    /**
     * Kept so a test can read the requests it recorded and tearDown can stop it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveStart.signIn();
    }

    @After
    public void tearDown() throws Exception {
        LiveStart.stop(server);
        // availableDiamonds is static and would otherwise carry the 500 or 440 seen here into the
        // next test.
        DiamondAccountRepository.availableDiamonds = 0;
    }

    /** The home screen's recommended-broadcaster popup opens the room. */
    private ActivityController<LiveRoomActivity> openFromHome() throws Exception {
        // the home screen's recommended-broadcaster popup (due two hours after the last one) opens the room
        RecommendConfig.lastShowTime = System.currentTimeMillis() - 3 * 3600_000L;
        Robolectric.buildActivity(HomeActivity.class).setup();
        LiveStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendBroadcasterDialog);
        // it shows the broadcaster; its Watch live opens the room
        android.view.View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull("the popup shows no name", start.StartRun.find(popup, "Lia"));
        start.StartRun.clickable(start.StartRun.find(popup, "Watch live")).performClick();
        // The one-slot array lets the lambda keep the room's intent. Intents started for other
        // activities are taken off the queue and dropped until the room's one appears.
        Intent[] opened = new Intent[1];
        LiveStart.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(LiveRoomActivity.class.getName())) opened[0] = next;
            return opened[0] != null;
        });
        assertNotNull("the home screen opened no room", opened[0]);
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, opened[0]).setup();
        // The stream controller is cast to LiveStreamLayer and its preview to LiveStreamPlayer;
        // getVideoBound turning true counts as the join.
        LiveStreamPlayer player = (LiveStreamPlayer) ((LiveStreamLayer) controller.get().getStreamController()).getVideoPreview();
        LiveStart.waitFor(player::getVideoBound);
        assertTrue("the room's stream was not joined", player.getVideoBound());
        assertEquals("live_20001", player.getChannelId());
        return controller;
    }

    /**
     * Types text into the room's input, waits out the tap guard, clicks send, and returns the
     * whole chat as text.
     */
    private static String send(LiveRoomActivity live, String text) throws InterruptedException {
        InputToolBarWidget input = live.getRoomPresenter().streamRoomView.getBinding().inputBoxWidget;
        input.getBinding().inputText.setText(text);
        // a tap within 500 ms of the last one is dropped, as a user's double tap
        Thread.sleep(600);
        input.getBinding().sendButton.performClick();
        ShadowLooper.idleMainLooper();
        return chat(live);
    }

    /**
     * Joins every message content in the chat adapter with a newline after each, so tests check
     * for a line with contains.
     */
    private static String chat(LiveRoomActivity live) {
        StringBuilder all = new StringBuilder();
        for (ChatMessageWrapper m : ((MessageAdapter) live.binding.chatPad.getBinding().recyclerView.getAdapter()).getMsgList()) {
            all.append(m.getMessage().getContent()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void joinsShowsTheHostChatsGetsTheSocketsMessagesAndEnds() throws Exception {
        new java.io.File("target/screens").mkdirs();
        ActivityController<LiveRoomActivity> controller = openFromHome();
        LiveRoomActivity live = controller.get();
        assertEquals("Lia", live.getRoomPresenter().streamRoomView.getBinding()
                .userInfoWidget.getBinding().tvName.getText().toString());
        assertEquals("23", live.getRoomPresenter().streamRoomView.getBinding().userInfoWidget.getBinding().tvAge.getText().toString());

        // An empty send must add no line: the chat text before and after it is equal.
        String before = send(live, "");
        assertEquals("an empty send changed the chat", before, chat(live));
        // A sent line shows its text after a colon, following the sender.
        assertTrue(send(live, "hello room").contains(": hello room"));
        // the room's message brings the stand-in's pushes: another user's message, an enter, a gift
        LiveStart.waitFor(() -> chat(live).contains("Hi Lia!") && chat(live).contains(" joined"));
        assertTrue(chat(live), chat(live).contains("Hi Lia!"));
        assertTrue(chat(live), chat(live).contains(" joined"));
        // Kim is the user whose entry the socket brought, so the enter banner must show that name.
        assertEquals("Kim", live.binding.enterView.getBinding().nameText.getText().toString());
        String chat = send(live, "second line");
        assertTrue(chat, chat.contains(": hello room") && chat.contains(": second line"));
        // Advances the looper 100 ms so pending frames run before the screenshot.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        start.StartRun.save(live.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/live_room_chat.png"));

        // Back from the room starts LiveRoomEndActivity. The room's controller is taken through
        // pause, stop and destroy before the end screen is built from that same intent.
        live.onBackPressed();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertNotNull("leaving opened no end screen", next);
        assertEquals(LiveRoomEndActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
        LiveRoomEndActivity end = Robolectric.buildActivity(LiveRoomEndActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        start.StartRun.save(end.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/live_room_end.png"));
    }

    @Test
    public void twoGiftsFromThePanelReachTheServerWithTheRoomAndHost() throws Exception {
        new java.io.File("target/screens").mkdirs();
        ActivityController<LiveRoomActivity> controller = openFromHome();
        LiveRoomActivity live = controller.get();
        live.showGiftDialog();
        GiftPanelDialog panel = live.getInviteDialog();
        // Waits for the balance of 500 and for the first tab's page adapter and its gift list,
        // since the gifts are picked from that list.
        LiveStart.waitFor(() -> DiamondAccountRepository.availableDiamonds == 500 && panel.pageAdapter != null
                && panel.pageAdapter.pageAdapters.get(panel.getTabs().get(0).getName()) != null
                && panel.pageAdapter.pageAdapters.get(panel.getTabs().get(0).getName()).gifts != null);
        java.util.List<GiftItemBean> gifts = panel.pageAdapter.pageAdapters.get(panel.getTabs().get(0).getName()).gifts;
        start.StartRun.save(panel.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/live_room_gift_panel.png"));
        panel.sendGift(gifts.get(0));
        panel.sendGift(gifts.get(1));
        StringBuilder sent = new StringBuilder();
        long until = System.currentTimeMillis() + 10_000;
        // Ends once the second gift's code shows up in a recorded gift request, or after 10 s.
        // Requests to other paths are drained and ignored.
        while (!sent.toString().contains(gifts.get(1).getGiftCode()) && System.currentTimeMillis() < until) {
            // the panel sends its batch 1.6 s after a tap; the barrage plays the combos meanwhile
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            RecordedRequest request;
            while ((request = server.getServer().takeRequest(50, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
                // clone() reads a copy of the body buffer, leaving the recorded request's own
                // bytes unread.
                if (request.getRequestUrl().encodedPath().equals(StandInServer.LIVE_GIFT_PATH)) sent.append(request.getBody().clone().readUtf8());
            }
        }
        assertTrue(sent.toString(), sent.toString().contains("\"channelId\":\"live_20001\""));
        assertTrue(sent.toString(), sent.toString().contains("\"toUserId\":\"20001\""));
        assertTrue(sent.toString(), sent.toString().contains(gifts.get(0).getGiftCode()));
        // The two gifts together cost 60 diamonds: 500 before, 440 after.
        assertEquals(440, DiamondAccountRepository.availableDiamonds);
        controller.pause().stop().destroy();
    }

    @Test
    public void theLuckyTabSendsALuckyGiftWhoseWinShows() throws Exception {
        LiveRoomActivity live = openFromHome().get();
        live.showGiftDialog();
        GiftPanelDialog panel = live.getInviteDialog();
        // Two child views in the panel's recycler mean both tabs are on screen.
        LiveStart.waitFor(() -> DiamondAccountRepository.availableDiamonds == 500 && panel.binding.recyclerView.getChildCount() == 2);
        // the panel shows the diamond balance the server gave
        LiveStart.waitFor(() -> { ShadowLooper.idleMainLooper(); return panel.binding.subtitleText.getText().length() > 0; });
        assertEquals("500", panel.binding.subtitleText.getText().toString());
        // Child 1 is the second tab, expected to read Lucky.
        android.widget.TextView tab = panel.binding.recyclerView.getChildAt(1).findViewById(com.lorsavio.meet.R.id.tv);
        assertEquals("Lucky", tab.getText().toString());
        tab.performClick();
        // The Lucky page's grid is looked up among the page bindings by the tab's name.
        androidx.recyclerview.widget.RecyclerView grid = panel.pageAdapter.getPageBindings().get("Lucky").recyclerView;
        LiveStart.waitFor(() -> { ShadowLooper.idleMainLooper(); return grid.getChildCount() == 1; });
        // the tab's one gift, the lucky star: a tap selects it, a second sends it
        grid.getChildAt(0).findViewById(com.lorsavio.meet.R.id.gift_1).performClick();
        grid.getChildAt(0).findViewById(com.lorsavio.meet.R.id.gift_1).performClick();
        app.databinding.ChatPadLayerBinding pad = live.binding.chatPad.getBinding();
        // Each poll idles 100 ms so the lucky result banner can become visible.
        LiveStart.waitFor(() -> { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return pad.luckyResultOne.getBinding().rootLuck.getVisibility() == android.view.View.VISIBLE; });
        assertEquals("10", pad.luckyResultOne.getBinding().tvTimeCount.getText().toString());
    }

    @Test
    public void aTapOnAFollowLineFollowsItsSenderAndStaysInTheRoom() throws Exception {
        LiveRoomActivity live = openFromHome().get();
        androidx.recyclerview.widget.RecyclerView list = live.binding.chatPad.getBinding().recyclerView;
        // A holder is made directly from the chat adapter and bound to a message from user 20001,
        // so no server message is needed to get a follow line.
        app.live.askgift.MessageViewHolder line = ((MessageAdapter) list.getAdapter()).onCreateViewHolder(list, 100001);
        LiveRoomChatMessage<Object> message = new LiveRoomChatMessage<>();
        message.setFromUserId("20001");
        message.setContent("Follow Lia");
        line.bindMessage(new ChatMessageWrapper(message));
        line.itemView.performClick();
        LiveStart.waitFor(() -> FriendCache.instance.getFollowState("20001").getFollowed());
        assertTrue("the sender was not followed", FriendCache.instance.getFollowState("20001").getFollowed());
        assertTrue("the tap left the room", !live.isFinishing());
        // Removing 20001 from the followed set keeps this follow out of later tests.
        FriendCache.instance.getFollowd().remove("20001");
    }

    @Test
    public void aPermissionAskedInTheRoomIsToldOnlyOnceTheUserAllowsIt() throws Exception {
        LiveRoomActivity live = openFromHome().get();
        String storage = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        java.util.List<Boolean> told = new java.util.ArrayList<>();
        // startFlow asks for storage access; its callback must not fire before the user answers.
        new com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper().startFlow(live,
                java.util.Collections.singletonList(storage), (granted, permissions, showAll) -> told.add(granted));
        assertEquals("told before the user answered", java.util.Collections.emptyList(), told);
        // the user allows it in the system dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant result goes straight to the PermissionRequester fragment, as the system would
        // deliver it; told must then hold exactly one true.
        live.getSupportFragmentManager().findFragmentByTag("PermissionRequester")
                .onRequestPermissionsResult(4242, new String[]{storage}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(java.util.Collections.singletonList(true), told);
    }
}
