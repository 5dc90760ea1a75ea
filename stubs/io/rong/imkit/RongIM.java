// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (SDK not served): the UI-side entry over the
// in-process RongIMClient: message types and their view providers, the app's listeners, user info
// for portraits and names, unread-count observers, and opening a private chat.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private static final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static final List<IUnReadMessageObserver> unreadObservers = new CopyOnWriteArrayList<>();
    private boolean unreadMessageIcon;
    private boolean newComingMessageIcon;
    private int lastUnreadCount = -1;

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(this::dispatchUnreadCount);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    /** Registers the view provider of the message type its ProviderTag names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            synchronized (templates) {
                templates.put(tag.messageContent(), provider);
            }
        }
    }

    /** The provider registered for this message type, or null (text is shown by IMKit itself). */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> type) {
        synchronized (templates) {
            return templates.get(type);
        }
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        // The cache flag is ignored: found info is always kept in memory, while IMKit refetches
        // every time when the flag is false.
        userInfoProvider = provider;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /** The cached info of userId, else what the app's provider gives (cached when not null). */
    public UserInfo getUserInfo(String userId) {
        synchronized (userInfoCache) {
            UserInfo info = userInfoCache.get(userId);
            if (info != null) {
                return info;
            }
        }
        UserInfoProvider provider = userInfoProvider;
        UserInfo info = provider == null || userId == null ? null : provider.getUserInfo(userId);
        if (info != null) {
            synchronized (userInfoCache) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        synchronized (userInfoCache) {
            userInfoCache.put(info.getUserId(), info);
        }
        // Lists and conversations redraw with the new name and portrait.
        RongIMClient.getInstance().notifyChanged();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /** Opens the conversation screen that handles rong://{package}/conversation/private. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void enableUnreadMessageIcon(boolean enable) {
        // Only stored here; IMKit's conversation screen shows an unread-messages button when it is
        // on.
        unreadMessageIcon = enable;
    }

    public boolean isUnreadMessageIconEnabled() {
        return unreadMessageIcon;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        // Only stored here; in IMKit it shows a new-messages button in the conversation.
        newComingMessageIcon = enable;
    }

    public boolean isNewComingMessageIconEnabled() {
        return newComingMessageIcon;
    }

    /** The observer hears the total unread count now and on every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        // The types are ignored and the total over all conversations is given, while IMKit counts
        // only the listed types.
        unreadObservers.add(observer);
        observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount());
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    private void dispatchUnreadCount() {
        int count = RongIMClient.getInstance().getTotalUnreadCount();
        if (count == lastUnreadCount) {
            return;
        }
        lastUnreadCount = count;
        for (IUnReadMessageObserver observer : unreadObservers) {
            observer.onCountChanged(count);
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo info, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo info, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }
}
