/*
 * Checks the folded stranger row. A StrangerFoldUIConversationProxy is built from one
 * UIConversation, more rows go straight into its strangerList, and its target id, unread total and
 * top flag are read back from that list. The second test sends one received message to the fold
 * and checks that only the member row with the matching target id changes.
 */
package io.rong.imkit.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The messages tab's single row that folds the conversations with strangers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App joins the build with the core part
public class StrangerFoldUIConversationProxyTest {

    /**
     * Builds a private-chat row with a fixed display time and unread count, the two values the
     * fold compares and sums.
     */
    private static UIConversation row(String targetId, long time, int unread) {
        UIConversation row = new UIConversation();
        Conversation conversation = new Conversation(Conversation.ConversationType.PRIVATE, targetId);
        conversation.setUnreadMessageCount(unread);
        row.updateConversation(null, conversation, false);
        row.setUIConversationTime(time);
        return row;
    }

    @Test
    public void theFoldShowsTheNewestStrangerWithEveryUnreadAndStaysOnTop() {
        StrangerFoldUIConversationProxy fold = new StrangerFoldUIConversationProxy(row("old", 100, 2));
        fold.strangerList.add(row("new", 200, 5));
        fold.strangerList.add(row("mid", 150, 0));

        // The target id follows the greatest time: "new" at 200 beats "mid" at 150 and "old" at
        // 100.
        assertEquals("new", fold.getConversationTargetId());
        // Unread counts are summed over all three rows: 2 + 5 + 0 = 7.
        assertEquals(7, fold.getUnReadMessageCount());
        assertTrue(fold.isTop());
    }

    @Test
    public void aMessageUpdatesOnlyTheStrangerItCameFrom() {
        UIConversation old = row("old", 100, 0);
        StrangerFoldUIConversationProxy fold = new StrangerFoldUIConversationProxy(old);
        UIConversation newest = row("new", 200, 0);
        fold.strangerList.add(newest);
        // The message is addressed to "old" while "new" is the newest member, so it must be routed
        // by target id and not to the row the fold shows.
        Message message = Message.obtain("old", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(300);

        fold.updateConversation(null, message, false);

        // The content and the unread count land on the "old" row itself, and one received message
        // gives one unread.
        assertEquals("hi", old.getConversationContent().toString());
        assertEquals(1, old.getUnReadMessageCount());
        assertEquals(0, newest.getUnReadMessageCount());
        // The fold's total is summed again from its members: 1 + 0.
        assertEquals(1, fold.getUnReadMessageCount());
    }
}
