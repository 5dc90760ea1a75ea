/*
 * Checks the messages tab. Three private text messages are fed into the IM client as if received,
 * and the follow cache marks one sender as not followed. A MessageFragment added to an activity
 * must then list three rows, and only that sender's conversation may be a
 * StrangerFoldUIConversationProxy.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.friend.FriendCache;
import io.rong.imkit.model.StrangerFoldUIConversationProxy;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The messages tab lists the IM conversations, with the strangers' ones folded into one row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageFragmentTest {

    private static void receive(String from, String text) {
        // text is placed into the JSON without escaping, so it must not contain quotes or
        // backslashes.
        byte[] body = ("{\"content\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8);
        // The object name comes from TextMessage's MessageTag, so the client decodes the body as a
        // text message.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, from, from,
                TextMessage.class.getAnnotation(io.rong.imlib.MessageTag.class).value(), body);
    }

    @Test
    public void conversationsShowOnTheTabAndStrangersAreFolded() {
        RongIMClient.getInstance().connect("10001", null);
        // 20002 is known not to be followed: a stranger; the others' follow state is unknown.
        FriendCache.Holder.instance.getFollowd().put("20002", false);
        receive("20001", "hi");
        receive("20002", "hello");
        receive("20003", "hey");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        // commitNow attaches the fragment at once; the idle that follows runs its list loading.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        StrangerFoldConversationListAdapter rows = fragment.conversationListFragment.mAdapter;
        // Three rows: the two conversations whose follow state is unknown, and the fold holding
        // 20002.
        assertEquals(3, rows.getCount());
        int folds = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            UIConversation row = rows.getItem(i);
            if (row instanceof StrangerFoldUIConversationProxy) {
                folds++;
                assertEquals("20002", row.getConversationTargetId());
            } else {
                assertTrue(row.getConversationTargetId().equals("20001") || row.getConversationTargetId().equals("20003"));
            }
        }
        // Exactly one fold, so 20002's conversation is not also listed as a plain row.
        assertEquals(1, folds);
    }
}
