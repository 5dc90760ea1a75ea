/*
 * Registers the app's own IM message content classes with RongIM before each test, then sends them
 * through RongIMClient's receive, send, history and unread-count calls as a chat would. arrive
 * encodes a content object and passes it to receiveMessage with the type tag read from the class's
 * MessageTag annotation, so each test checks the fields decoded on the receiving side. Other tests
 * round-trip a type through encode, through a Parcel, or through a provider's click handler. The
 * strategy is fetched before registering because App's message listener reads it when messages
 * come in.
 */
package com.pelrito.meet.biz.im.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The app's own IM message types, registered as App does, going over the wire and into chats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App joins the build with the core part
public class ImMessageTypesTest {

    @Before
    public void registerTypes() {
        // the app loads its strategy after login, before messages arrive (App's message listener reads it)
        com.pelrito.meet.biz.strategy.StrategyManager.getInstance().getStrategy();
        RongIM.registerMessageType(AnchorCardMsg.class);
        RongIM.registerMessageType(SingleJsonMsg.class);
        RongIM.registerMessageType(NoneFlagMsg.class);
        RongIM.registerMessageType(LiveInviteCardMsg.class);
    }

    private static String tagOf(Class<? extends MessageContent> type) {
        // Throws NullPointerException for a class with no MessageTag annotation, so only annotated
        // content types can go through arrive.
        return type.getAnnotation(MessageTag.class).value();
    }

    /** The message as it arrives from the other side of a private conversation with {@code from}. */
    private static Message arrive(String from, MessageContent content) {
        // Sender and conversation target are both from. The payload is content.encode(), so the
        // content received is rebuilt from the encoded bytes, not handed over as the same object.
        return RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE,
                from, from, tagOf(content.getClass()), content.encode());
    }

    @Test
    public void aProfileCardFromTheOtherSideArrivesDecodedAndUnread() {
        // The avatar is left unset on purpose, so the test also checks that a missing field
        // decodes as null.
        AnchorCardMsg card = AnchorCardMsg.obtain("{\"level\":3}");
        card.setNickname("Mia");
        card.setUserId("anchor-7");
        card.setCountry("PH");

        Message message = arrive("anchor-7", card);

        AnchorCardMsg received = (AnchorCardMsg) message.getContent();
        assertEquals("Mia", received.getNickname());
        assertEquals("anchor-7", received.getUserId());
        assertEquals("PH", received.getCountry());
        assertNull(received.getAvatar());
        assertEquals("{\"level\":3}", received.getExtra());
        // unread is read right after getUnreadCount returns, so the count must be delivered before
        // it returns; otherwise the assertion sees null.
        AtomicReference<Integer> unread = new AtomicReference<>();
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "anchor-7",
                new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        unread.set(count);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // One arrived message leaves exactly one unread message in that private conversation.
        assertEquals(Integer.valueOf(1), unread.get());
    }

    @Test
    public void aLiveInviteCardFromTheOtherSideArrivesWithItsRoom() {
        LiveInviteCardMsg card = new LiveInviteCardMsg();
        card.setContent("Come and watch");
        card.setBroadcasterId("20001");
        card.setNickname("Lia");
        card.setChannelId("live_20001");

        Message message = arrive("20001", card);

        LiveInviteCardMsg received = (LiveInviteCardMsg) message.getContent();
        assertEquals("Come and watch", received.getContent());
        assertEquals("20001", received.getBroadcasterId());
        assertEquals("Lia", received.getNickname());
        assertEquals("live_20001", received.getChannelId());
    }

    @Test
    public void aSentGiftMessageIsStoredInItsConversation() {
        SingleJsonMsg gift = SingleJsonMsg.obtain("{\"giftCode\":\"rose\"}", "gift", "me", "anchor-8", "");
        // The send callbacks are null; the message is then read back as the first history entry of
        // the private conversation with anchor-8.
        RongIM.getInstance().sendMessage(Message.obtain("anchor-8", Conversation.ConversationType.PRIVATE, gift), null, null, null);

        Message stored = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "anchor-8").get(0);
        // Decoded again from its own encoding, to check that contentType and content survive
        // storage.
        SingleJsonMsg decoded = new SingleJsonMsg(stored.getContent().encode());
        assertEquals("gift", decoded.getContentType());
        assertEquals("{\"giftCode\":\"rose\"}", decoded.getContent());
        assertEquals(Message.MessageDirection.SEND, stored.getMessageDirection());
    }

    @Test
    public void aPageRouterNoticeKeepsItsImageThroughEncoding() {
        // The extra field is itself a JSON string holding image, so getImage must read the nested
        // JSON after an encode and a second decode.
        LivePageRouterMsg notice = new LivePageRouterMsg("{\"contentType\":2,\"extra\":\"{\\\"image\\\":\\\"https://img.example/p.png\\\"}\"}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("https://img.example/p.png", new LivePageRouterMsg(notice.encode()).getImage());
    }

    @Test
    public void aNoneFlagMessageIsNeitherStoredNorCounted() {
        NoneFlagMsg notice = new NoneFlagMsg("typing");
        arrive("anchor-9", notice);

        // The notice must leave nothing behind: no history entry and no conversation with anchor-9
        // in the list.
        assertTrue(RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "anchor-9").isEmpty());
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            assertTrue(!"anchor-9".equals(conversation.getTargetId()));
        }
    }

    @Test
    public void aProfileCardKeepsEveryFieldThroughAParcel() {
        AnchorCardMsg card = new AnchorCardMsg();
        card.setNickname("Mia");
        card.setUserId("anchor-7");
        card.setAvatar("https://img.example/a.png");
        card.setCountry("PH");
        card.setExtra("x");
        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);

        AnchorCardMsg copy = AnchorCardMsg.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Mia", copy.getNickname());
        assertEquals("anchor-7", copy.getUserId());
        assertEquals("https://img.example/a.png", copy.getAvatar());
        assertEquals("PH", copy.getCountry());
        assertEquals("x", copy.getExtra());
    }

    @Test
    public void tappingAPageRouterNoticeOpensItsTarget() {
        // The extra holds a keywords list whose entry is a web page with its URL; a click is
        // expected to start an activity carrying that URL as the url extra.
        LivePageRouterMsg notice = new LivePageRouterMsg(("{\"contentType\":1,\"content\":\"Open\",\"extra\":"
                + "\"{\\\"keywords\\\":[{\\\"pageType\\\":\\\"web\\\",\\\"pageUrl\\\":\\\"https://x.example/p\\\"}]}\"}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        android.app.Activity chat = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The click handler gets a null view, so a plain activity is set as App's current activity
        // for it. It is cleared right after so it does not reach other tests.
        com.pelrito.meet.App.Companion.setCurrentActivity(new java.lang.ref.WeakReference<>(chat));

        new com.pelrito.meet.biz.im.provider.LivePageRouterProvider().onItemClick(null, 0, notice, null);
        com.pelrito.meet.App.Companion.setCurrentActivity(null);

        assertEquals("https://x.example/p", org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity().getStringExtra("url"));
    }
}
