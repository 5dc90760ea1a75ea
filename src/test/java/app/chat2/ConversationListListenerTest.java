/*
 * Drives the messages tab under Robolectric: each test connects the IM client as 10001, feeds it
 * incoming text messages, attaches a MessageFragment to a bare FragmentActivity and then acts on
 * the list shown by the fragment's inner ConversationListFragment. The first test goes through the
 * long-press menu twice and checks the client's own conversation list after each pick. The second
 * clicks the folded strangers' row and follows the started intent into StrangeMessageActivity to
 * inspect its list. The strategy is loaded and the messages are received before the fragment is
 * added, so the rows exist when the fragment first builds its list.
 */
package app.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.friend.FriendCache;
import app.message.MessageFragment;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.im.conversation.StrangeMessageActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.StrangerFoldUIConversationProxy;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The messages tab: its long-press menu pins a conversation, then removes it; the strangers' row opens their page. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListListenerTest {

    /** App.onCreate names Glide's view tag, which Glide allows only before its first request (once a process on a device). */
    @After
    public void forgetGlideRequests() throws Exception {
        // The reset runs after every test because Robolectric builds a fresh App for each test,
        // and its onCreate names the tag again.
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    /**
     * Reads the IM client's list rather than the adapter, so the assertions check what the client
     * stored; null means no conversation has that target id, which is how the removal is detected.
     */
    private static Conversation listed(String targetId) {
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    /** Long-presses the row of targetId and picks the menu's option at index which. */
    private static void pick(MessageFragment tab, String targetId, int which) {
        StrangerFoldConversationListAdapter rows = tab.conversationListFragment.mAdapter;
        // The fragment's root is taken as a ViewGroup whose first child is the ListView carrying
        // the long-click listener.
        ListView list = (ListView) ((android.view.ViewGroup) tab.conversationListFragment.requireView()).getChildAt(0);
        // Every row whose target id matches gets the long-press, with the row index passed as both
        // position and id; if no row matches, nothing opens a menu for the steps below to click.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i).getConversationTargetId().equals(targetId)) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            }
        }
        // Idling runs any work the listener queued, such as showing the menu, before the latest
        // dialog is taken; the second idle lets the chosen action finish before the caller checks.
        ShadowLooper.idleMainLooper();
        // which indexes the menu's items as the callers use them: 0 pins the conversation, 1
        // removes it.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLongPressedConversationIsPinnedThenRemoved() {
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        StrategyManager.getInstance().getStrategy(); // loaded after login
        // Connecting before any message arrives makes the received messages part of user 10001's
        // conversation list.
        RongIMClient.getInstance().connect("10001", null);
        // The object name comes from TextMessage's MessageTag annotation, so the raw JSON bytes
        // are parsed as a text message; sender and target are both 20006, giving a private
        // conversation with that user.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "20006", "20006",
                TextMessage.class.getAnnotation(io.rong.imlib.MessageTag.class).value(),
                "{\"content\":\"yo\"}".getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        // commitNow attaches the fragment at once; the idle that follows runs the list loading it
        // queued.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();

        pick(tab, "20006", 0); // set top
        assertTrue(listed("20006").isTop());
        pick(tab, "20006", 1); // remove
        assertNull(listed("20006"));
    }
    @Test
    public void theStrangersRowOpensTheStrangersPage() {
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        StrategyManager.getInstance().getStrategy(); // loaded after login
        RongIMClient.getInstance().connect("10001", null);
        // The follow state is set before the message, so it is already known when the conversation
        // is listed.
        FriendCache.Holder.instance.getFollowd().put("20007", false); // not followed: a stranger
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "20007", "20007",
                TextMessage.class.getAnnotation(io.rong.imlib.MessageTag.class).value(),
                "{\"content\":\"hey\"}".getBytes(StandardCharsets.UTF_8));
        FriendCache.Holder.instance.getFollowd().put("20008", true); // followed: not a stranger
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "20008", "20008",
                TextMessage.class.getAnnotation(io.rong.imlib.MessageTag.class).value(),
                "{\"content\":\"hi\"}".getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();

        StrangerFoldConversationListAdapter rows = tab.conversationListFragment.mAdapter;
        ListView list = (ListView) ((android.view.ViewGroup) tab.conversationListFragment.requireView()).getChildAt(0);
        // getView with a null convertView builds a fresh row for the
        // StrangerFoldUIConversationProxy entry, and clicking that view is what starts the
        // strangers' page.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof StrangerFoldUIConversationProxy) {
                rows.getView(i, null, list).performClick();
            }
        }
        // The intent is captured by the host activity's shadow rather than launched, then used
        // below to build StrangeMessageActivity by hand.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrangeMessageActivity.class.getName(), open.getComponent().getClassName());
        StrangeMessageActivity strangers = Robolectric.buildActivity(StrangeMessageActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ConversationListFragment page = (ConversationListFragment) strangers.getSupportFragmentManager()
                .findFragmentById(io.rong.imkit.R.id.container);
        ListView strangerRows = (ListView) ((android.view.ViewGroup) page.requireView()).getChildAt(0);
        boolean listed = false;
        for (int i = 0; i < strangerRows.getAdapter().getCount(); i++) {
            String id = ((UIConversation) strangerRows.getAdapter().getItem(i)).getConversationTargetId();
            // Every listed id must have a valid follow state that is not followed: 20007 (put with
            // false) passes, while 20008 (put with true) would fail the assertion if it were
            // listed.
            listed |= id.equals("20007");
            assertTrue("only strangers are on the page", FriendCache.Holder.instance.getFollowState(id).getValid()
                    && !FriendCache.Holder.instance.getFollowState(id).getFollowed());
        }
        assertTrue("the stranger's conversation is on the page", listed);
    }
}
