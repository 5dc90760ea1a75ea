/*
 * Builds the conversation rows from the parent's list, keeps friends and unknown users as their
 * own rows, and moves every stranger into one proxy row. A follow event rebuilds the whole list.
 * The subscription lives from onCreate to onDestroy.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;

import app.account.util.EventStreams;
import app.friend.FriendCache;
import app.home.handlers.ActionConsumer;

import io.reactivex.disposables.Disposable;

import io.rong.imkit.model.StrangerFoldUIConversationProxy;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab's conversation list. Conversations with users known not to be followed are
 * folded into one StrangerFoldUIConversationProxy row, placed where the newest of them would be.
 */
public class StrangerFoldConversationListFragment extends ConversationListFragment {
    /**
     * Set by onResolveAdapter, so it is the adapter the parent list uses.
     */
    public StrangerFoldConversationListAdapter mAdapter;
    private Disposable followSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A follow takes the user's conversation out of the fold (ActionConsumer type 2 calls F).
        followSubscription = EventStreams.followEvents.subscribe(new ActionConsumer(this, 2));
    }

    @Override
    public void onDestroy() {
        // Disposes the subscription made in onCreate, so follow events stop reaching this
        // fragment.
        followSubscription.dispose();
        super.onDestroy();
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Assignment and return in one step, so the field and the parent hold the same adapter.
        return mAdapter = new StrangerFoldConversationListAdapter(context);
    }

    @Override
    protected List<UIConversation> onBuildList(Context context, List<Conversation> conversations) {
        List<UIConversation> rows = new ArrayList<>();
        StrangerFoldUIConversationProxy fold = null;
        // The parent's order is kept, and the fold takes the position of the first stranger row in
        // that order.
        for (UIConversation row : super.onBuildList(context, conversations)) {
            // Any row whose target isn't a stranger stays as its own row.
            if (!isStranger(row.getConversationTargetId())) {
                rows.add(row);
            } else if (fold == null) {
                fold = new StrangerFoldUIConversationProxy(row);
                rows.add(fold);
            } else {
                // Later strangers are added to the proxy's list instead of the visible rows; in
                // the example S2 joins S1's fold.
                fold.strangerList.add(row);
            }
        }
        return rows;
    }

    static boolean isStranger(String targetId) {
        FriendCache.FollowState state = FriendCache.Holder.INSTANCE.getFollowState(targetId);
        // Only a valid state that is not followed counts as a stranger, so users whose follow
        // state isn't valid stay unfolded.
        return state.getValid() && !state.getFollowed();
    }

    /** A follow event for targetId: the list is built again, so a followed user leaves the fold. */
    public static void F(StrangerFoldConversationListFragment fragment, String targetId) {
        // targetId is not used; the whole list is built again.
        fragment.refresh();
    }
}
