/*
 * Drives the chat screen through RongIM under Robolectric. Each test loads the strategy, connects
 * as user 10001 and asks RongIM to start a private chat from a plain FragmentActivity. It then
 * builds ConversationActivity from the intent that call started. The first test sends a typed text
 * and finds it in the chat's list, in RongIMClient's conversation list and in the messages tab's
 * adapter. The second feeds in a received notice that carries an image and checks that tapping it
 * starts ImageViewerActivity with the image URL. The third works the gift panel. A MoneyStart
 * server runs around each test.
 */
package com.pelrito.meet.biz.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.billing.MoneyStart;
import com.pelrito.meet.biz.strategy.StrategyManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** A chat opened as the app opens one: a typed text is sent, shown in the chat and heads the conversation list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to null, as on a device
public class ConversationActivityTest {

    /** App.onCreate names Glide's view tag, which Glide allows only before its first request (once a process on a device). */
    @After
    public void forgetGlideRequests() throws Exception {
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
    }

    @Test
    public void aTypedMessageIsSentShownAndListed() {
        // Done before connecting, so the strategy is already in place when the chat screen and the
        // messages tab are built.
        StrategyManager.getInstance().getStrategy(); // loaded after login
        RongIMClient.getInstance().connect("10001", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        app.message.MessageFragment tab = new app.message.MessageFragment(); // the messages tab
        // commitNow attaches the messages tab synchronously, so it exists before the chat starts;
        // the final assertions read its conversation list adapter.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RongIM.getInstance().startPrivateChat(host, "20005", "Zoe");
        // Robolectric does not launch the activity that startPrivateChat starts. The intent is
        // taken from the host's shadow and used to build ConversationActivity by hand.
        Intent open = shadowOf(host).getNextStartedActivity();

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // Runs the work posted during setup before the conversation fragment is looked up by its
        // container id.
        ShadowLooper.idleMainLooper();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager()
                .findFragmentById(com.lorsavio.meet.R.id.conversation);
        assertNotNull("the chat shows its conversation", fragment);
        EditText input = fragment.requireView().findViewById(com.lorsavio.meet.R.id.rc_edit_text);
        input.setText("Hello Zoe");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick(); // Send
        ShadowLooper.idleMainLooper();

        // The message list is the fragment view's first child; a count of 1 means only the text
        // just sent is in the chat.
        ListView messages = (ListView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        assertEquals(1, messages.getAdapter().getCount());
        UIMessage shown = (UIMessage) messages.getAdapter().getItem(0);
        assertEquals("Hello Zoe", ((TextMessage) shown.getContent()).getContent());
        Conversation listed = null;
        // Keeps the last conversation whose target is 20005; its latest message must be the text
        // just sent.
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (conversation.getTargetId().equals("20005")) {
                listed = conversation;
            }
        }
        assertEquals("Hello Zoe", ((TextMessage) listed.getLatestMessage()).getContent());
        // Row 0 of the tab's adapter must be this conversation, so sending has to have put it at
        // the head of the tab's list.
        io.rong.imkit.model.UIConversation row = tab.conversationListFragment.mAdapter.getItem(0);
        assertEquals("20005", row.getConversationTargetId());
        assertEquals("Hello Zoe", row.getConversationContent().toString());
    }

    @Test
    public void anImageNoticeOpensTheImageViewer() {
        StrategyManager.getInstance().getStrategy(); // loaded after login
        RongIMClient.getInstance().connect("10001", null);
        // The notice is delivered as raw UTF-8 JSON under the LC:LiveNoticeMsg tag before the chat
        // opens, so the chat loads it as an existing message. Its extra is a JSON string nested
        // inside the JSON, and the image URL sits in that nested string.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "20006", "20006", "LC:LiveNoticeMsg",
                "{\"contentType\":2,\"extra\":\"{\\\"image\\\":\\\"https://img.example/p.png\\\"}\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RongIM.getInstance().startPrivateChat(host, "20006", "Ivy");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager()
                .findFragmentById(com.lorsavio.meet.R.id.conversation);
        ListView messages = (ListView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        // getView(0, null, messages) inflates row 0 straight from the adapter, so the row can be
        // clicked without waiting for the list to lay out its children.
        ViewGroup row = (ViewGroup) messages.getAdapter().getView(0, null, messages);
        row.getChildAt(1).performClick(); // the image, beside the sender's portrait

        // The viewer is identified by the started intent's component and its url extra; building
        // it afterwards checks that its setup accepts that intent.
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.pelrito.meet.biz.live.image.ImageViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://img.example/p.png", open.getStringExtra("url"));
        Robolectric.buildActivity(com.pelrito.meet.biz.live.image.ImageViewerActivity.class, open).setup();
    }

    /** The gift panel: a tap above it closes it; its "Get coins" button opens the recharge offer and leaves the panel open. */
    @Test
    public void theGiftPanelClosesFromAboveAndGetCoinsOpensTheOffer() throws Exception {
        StrategyManager.getInstance().getStrategy(); // loaded after login
        RongIMClient.getInstance().connect("10001", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RongIM.getInstance().startPrivateChat(host, "20005", "Zoe");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Panel state is read through gift_list_top, whose isShown is true only while it and every
        // ancestor are visible.
        android.view.View above = chat.findViewById(com.lorsavio.meet.R.id.gift_list_top);

        chat.findViewById(com.lorsavio.meet.R.id.gift_button).performClick();
        assertTrue("the panel shows", above.isShown());
        above.performClick();
        // isShown is read only after two seconds of main-looper time, enough for the slide-out to
        // end and hide the panel.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // its slide-out
        assertTrue("the panel closed", !above.isShown());
        chat.findViewById(com.lorsavio.meet.R.id.gift_button).performClick();
        chat.findViewById(com.lorsavio.meet.R.id.btn_get_coins).performClick();
        // MoneyStart.waitFor is given the dialog check so the latest dialog is read only once one
        // exists.
        MoneyStart.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue("the recharge offer shows", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the panel stays open", above.isShown());
    }
}
