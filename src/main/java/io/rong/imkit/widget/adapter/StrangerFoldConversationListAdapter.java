/*
 * Binds conversation rows through the parent adapter and then sets this adapter's own click
 * listeners on the portrait and the row. Those clicks come back through the static handlers, which
 * open the stranger page for the proxy row and pass any other row on.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.detail.presenter.MediaClickListener;
import app.melritia.ClickListener;

import com.pelrito.meet.biz.im.conversation.StrangeMessageActivity;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.StrangerFoldUIConversationProxy;
import io.rong.imkit.model.UIConversation;

/**
 * Conversation rows of the messages tab, where the conversations with strangers are folded into
 * one row that opens the stranger page.
 */
public class StrangerFoldConversationListAdapter extends ConversationListAdapter {

    public StrangerFoldConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(RowHolder holder, int position, UIConversation item) {
        // The parent binds first, and the listeners set afterwards replace any it set on these
        // views.
        super.bindView(holder, position, item);
        // The portrait and row listeners are given this adapter and the row's item, each with the
        // number 1.
        holder.portrait.setOnClickListener(new MediaClickListener(1, this, item));
        holder.root.setOnClickListener(new ClickListener(1, this, item));
    }

    /** Portrait click: the folded row opens the stranger page, others go to the list's handler. */
    public static void b(StrangerFoldConversationListAdapter adapter, UIConversation data, View view) {
        // The proxy row stands for many conversations, so it opens the stranger page instead of
        // one profile.
        if (data instanceof StrangerFoldUIConversationProxy) {
            openStrangers(adapter);
        } else if (adapter.getOnPortraitItemClick() != null) {
            adapter.getOnPortraitItemClick().onPortraitItemClick(view, data);
        }
    }

    /** Row click: the folded row opens the stranger page, others open their conversation. */
    public static void c(StrangerFoldConversationListAdapter adapter, UIConversation data, View view) {
        if (data instanceof StrangerFoldUIConversationProxy) {
            openStrangers(adapter);
        } else if (adapter.getOnPortraitItemClick() instanceof ConversationListFragment) {
            ((ConversationListFragment) adapter.getOnPortraitItemClick()).onItemClick(view, data);
        }
    }

    private static void openStrangers(StrangerFoldConversationListAdapter adapter) {
        // The page is started from the adapter's context.
        adapter.mContext.startActivity(new Intent(adapter.mContext, StrangeMessageActivity.class));
    }
}
