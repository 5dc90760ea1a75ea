package app.chat2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.message.MessageFragment;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.strategy.StrategyManager;

import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The messages tab's long-press menu pins a conversation, then removes it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListListenerTest {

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
        ListView list = (ListView) ((android.view.ViewGroup) tab.conversationListFragment.requireView()).getChildAt(0);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i).getConversationTargetId().equals(targetId)) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLongPressedConversationIsPinnedThenRemoved() {
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        StrategyManager.getInstance().getStrategy(); // loaded after login
        RongIMClient.getInstance().connect("10001", null);
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "20006", "20006",
                TextMessage.class.getAnnotation(io.rong.imlib.MessageTag.class).value(),
                "{\"content\":\"yo\"}".getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();

        pick(tab, "20006", 0); // set top
        assertTrue(listed("20006").isTop());
        pick(tab, "20006", 1); // remove
        assertNull(listed("20006"));
    }
}
