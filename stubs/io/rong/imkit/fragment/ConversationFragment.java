// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (SDK not served): one
// conversation (rong://{package}/conversation/private?targetId=..&title=..): its stored messages,
// drawn by the registered message providers (text by itself), and an input bar that sends text.
// The list follows RongIMClient and the unread count is cleared while the screen is shown.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends UriFragment {
    private final Runnable refresher = this::refresh;
    private final List<UIMessage> messages = new ArrayList<>();
    private String targetId;
    private String title;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private MessageAdapter adapter;
    private ListView listView;
    private EditText editText;

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The bar holds only a text field and a send button; IMKit's input bar also has voice,
        // emoticons and plugins.
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        inputBar.setPadding(pad, pad, pad, pad);
        editText = new EditText(context);
        // The app's layouts name the input rc_edit_text; the id is given when its resources hold it.
        int inputId = context.getResources().getIdentifier("rc_edit_text", "id", context.getPackageName());
        if (inputId != 0) {
            editText.setId(inputId);
        }
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");
            Conversation.ConversationType type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
            if (type != null) {
                conversationType = type;
            }
        }
        RongIMClient.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearUnread();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresher);
        super.onDestroyView();
    }

    private void clearUnread() {
        if (!TextUtils.isEmpty(targetId)) {
            RongIMClient.getInstance().getUnreadCount(conversationType, targetId, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer count) {
                    if (count != null && count > 0) {
                        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /** Sends the typed text as a TextMessage and empties the input. */
    private void sendText() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty() || TextUtils.isEmpty(targetId)) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, null);
        editText.setText("");
    }

    private void refresh() {
        if (adapter == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        messages.clear();
        // The whole history is reloaded on every change, while IMKit loads messages page by page.
        for (Message message : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId)) {
            messages.add(new UIMessage(message));
        }
        adapter.notifyDataSetChanged();
        if (isResumed()) {
            clearUnread();
        }
    }

    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            UIMessage item = getItem(position);
            boolean sent = item.getMessageDirection() == Message.MessageDirection.SEND;
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            // A new row is built on every call and convertView is never reused, unlike IMKit's
            // list.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            if (!sent) {
                row.addView(portrait(context, item), new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
            }
            // Text has no registered provider here and is drawn by the fallback below, while IMKit
            // draws it with its own text provider.
            IContainerItemProvider.MessageProvider provider = item.getContent() == null ? null : RongIM.getMessageTemplate(item.getContent().getClass());
            View body;
            if (provider != null) {
                body = provider.newView(context, row);
                provider.bindView(body, position, item.getContent(), item);
            } else {
                TextView text = new TextView(context);
                text.setPadding(pad, pad, pad, pad);
                text.setTextColor(sent ? Color.WHITE : Color.rgb(0x1A, 0x1A, 0x1A));
                text.setBackgroundColor(sent ? Color.rgb(0x7E, 0x57, 0xC2) : Color.rgb(0xEE, 0xEE, 0xEE));
                text.setText(item.getContent() instanceof TextMessage ? ((TextMessage) item.getContent()).getContent()
                        : "[" + (item.getContent() == null ? "" : item.getContent().getClass().getSimpleName()) + "]");
                body = text;
            }
            FrameLayout holder = new FrameLayout(context);
            holder.setPadding(pad / 2, 0, pad / 2, 0);
            holder.addView(body);
            row.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only a red mark; IMKit shows a resend icon that sends the message again when tapped.
            if (sent && item.getSentStatus() == Message.SentStatus.FAILED) {
                TextView failed = new TextView(context);
                failed.setText("!");
                failed.setTextColor(Color.rgb(0xE5, 0x39, 0x35));
                row.addView(failed, 0);
            }
            holder.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null && listener.onMessageClick(context, v, item.getMessage())) {
                    return;
                }
                if (provider != null) {
                    provider.onItemClick(body, position, item.getContent(), item);
                }
            });
            holder.setOnLongClickListener(v -> {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                // When no listener handles it, nothing happens, while IMKit opens a menu with
                // actions such as copy and delete.
                return listener != null && listener.onMessageLongClick(context, v, item.getMessage());
            });
            return row;
        }

        private View portrait(Context context, UIMessage item) {
            ImageView portrait = new ImageView(context);
            portrait.setBackgroundColor(Color.rgb(0xB0, 0xBE, 0xC5));
            portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String senderId = item.getSenderUserId() == null ? item.getTargetId() : item.getSenderUserId();
            UserInfo info = RongIM.getInstance().getUserInfo(senderId);
            if (info != null && info.getPortraitUri() != null && !info.getPortraitUri().toString().isEmpty()) {
                Glide.with(context).load(info.getPortraitUri()).into(portrait);
            }
            portrait.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(context, conversationType, info, senderId);
                }
            });
            return portrait;
        }
    }
}
