// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (SDK not served):
// the conversation list of the types the uri names (rong://{package}/conversationlist?private=..),
// kept up to date from RongIMClient. A tap opens the conversation unless the app's
// ConversationListBehaviorListener takes it.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends UriFragment implements ConversationListAdapter.OnPortraitItemClick {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private ConversationListAdapter adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(context);
        adapter = onResolveAdapter(context);
        adapter.setOnPortraitItemClick(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(view, adapter.getItem(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(view, adapter.getItem(position)));
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("No messages yet");
        emptyView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        types.clear();
        if (uri != null) {
            // Only the parameter names are read, so a type is listed whatever its value; IMKit
            // reads "true" as a request to fold that type into one gathered row, which this stub
            // never does.
            for (String name : uri.getQueryParameterNames()) {
                Conversation.ConversationType type = Conversation.ConversationType.fromName(name);
                if (type != null) {
                    types.add(type);
                }
            }
        }
        RongIMClient.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresher);
        super.onDestroyView();
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Turns the stored conversations into list rows; subclasses may fold or filter them. */
    protected List<UIConversation> onBuildList(Context context, List<Conversation> conversations) {
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation conversation : conversations) {
            rows.add(UIConversation.obtain(context, conversation, false));
        }
        return rows;
    }

    /** Reloads the rows from RongIMClient. */
    public void refresh() {
        if (adapter == null || getContext() == null) {
            return;
        }
        List<Conversation> conversations = RongIMClient.getInstance().getConversationList(types.toArray(new Conversation.ConversationType[0]));
        adapter.clear();
        adapter.addCollection(onBuildList(getContext(), conversations));
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void onItemClick(View view, UIConversation data) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        if (listener != null && listener.onConversationClick(getContext(), view, data)) {
            return;
        }
        // Every tapped row opens as a private chat, whatever its conversation type; IMKit opens
        // the conversation of the row's own type.
        RongIM.getInstance().startPrivateChat(requireContext(), data.getConversationTargetId(), data.getUIConversationTitle());
    }

    public boolean onItemLongClick(View view, UIConversation data) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        return listener != null && listener.onConversationLongClick(getContext(), view, data);
    }

    @Override
    public void onPortraitItemClick(View view, UIConversation data) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        if (listener != null && listener.onConversationPortraitClick(getContext(), data.getConversationType(), data.getConversationTargetId())) {
            return;
        }
        onItemClick(view, data);
    }

    @Override
    public boolean onPortraitItemLongClick(View view, UIConversation data) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        return listener != null && listener.onConversationPortraitLongClick(getContext(), data.getConversationType(), data.getConversationTargetId());
    }
}
