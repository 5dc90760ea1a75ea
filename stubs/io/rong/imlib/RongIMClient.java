// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (SDK not served). It keeps the
// conversations, messages, unread counts, pinned state and block list of the signed-in user in
// this process. There is no IM server here: connect() signs in the user that the token names (the
// app's server issues the token; this stand-in reads it as the user id), sendMessage() stores the
// message, and receiveMessage() is where messages from the server stand-in come in (at connect, the
// messages waiting for the user are fetched from it). Callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageWrapperListener receiveMessageListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private String storeOwner;
    private int messageSeq;
    /** The users whose offline messages were delivered in this process. */
    private final Set<String> offlineDelivered = new HashSet<>();

    private RongIMClient() {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.CommandMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    /** Signs in the user that the token names; an empty token is refused. */
    public void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (this) {
            currentUserId = token;
            // Another user's conversations are not shown to this one.
            if (storeOwner != null && !storeOwner.equals(token)) {
                conversations.clear();
                messages.clear();
                blacklist.clear();
            }
            storeOwner = token;
        }
        post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            }
        });
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) {
                callback.onSuccess(token);
            }
        });
        notifyChanged();
        fetchOfflineMessages(token);
    }

    /**
     * The IM server's part, played by the app's stand-in server: the messages that waited for the
     * user while offline (GET {host}/im/offline_messages, host being the "meet.host" setting) arrive
     * once, at the user's first connect in this process. Each entry names the conversation
     * (targetId), its sender, the message type (objectName) and the message body (content).
     */
    private void fetchOfflineMessages(String userId) {
        String host = System.getProperty("meet.host");
        synchronized (this) {
            if (TextUtils.isEmpty(host) || !offlineDelivered.add(userId)) {
                return;
            }
        }
        Thread thread = new Thread(() -> {
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(host.replaceAll("/+$", "") + "/im/offline_messages?userId=" + android.net.Uri.encode(userId))
                    .build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                org.json.JSONArray list = new org.json.JSONObject(response.body().string()).optJSONArray("data");
                for (int i = 0; list != null && i < list.length(); i++) {
                    org.json.JSONObject item = list.getJSONObject(i);
                    String targetId = item.getString("targetId");
                    receiveMessage(Conversation.ConversationType.PRIVATE, targetId, item.optString("senderUserId", targetId),
                            item.getString("objectName"), item.getJSONObject("content").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            } catch (java.io.IOException | org.json.JSONException e) {
                // the server is unreachable or answered no list: nothing waits
            }
        }, "im-offline-messages");
        thread.setDaemon(true);
        thread.start();
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            messageTypes.put(tag.value(), type);
        }
    }

    /**
     * Stores a persisted message in its conversation, then reports success, or failure with
     * RC_NET_UNAVAILABLE when no user is connected (the message stays, marked failed).
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getTargetId())) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        boolean connected;
        synchronized (this) {
            connected = currentUserId != null;
            message.setMessageDirection(Message.MessageDirection.SEND);
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(currentUserId);
            }
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            message.setObjectName(objectName(message.getContent()));
            if ((flag(message.getContent()) & MessageTag.ISPERSISTED) != 0) {
                store(message);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
                if (connected) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
        notifyChanged();
    }

    /**
     * A message from targetId's side arrives: the body is decoded with the type registered for
     * objectName, stored and counted as its tag says, and handed to the receive listener.
     * Returns null when no type is registered for objectName.
     */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId, String objectName, byte[] data) {
        Class<? extends MessageContent> contentType;
        synchronized (this) {
            contentType = messageTypes.get(objectName);
        }
        if (contentType == null) {
            return null;
        }
        MessageContent content;
        try {
            Constructor<? extends MessageContent> constructor = contentType.getConstructor(byte[].class);
            content = constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        receiveMessage(message);
        return message;
    }

    /** Takes in a received message whose content is already decoded. */
    public void receiveMessage(Message message) {
        synchronized (this) {
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setReceivedTime(System.currentTimeMillis());
            if (message.getSentTime() == 0) {
                message.setSentTime(message.getReceivedTime());
            }
            message.setObjectName(objectName(message.getContent()));
            int flag = flag(message.getContent());
            if ((flag & MessageTag.ISPERSISTED) != 0) {
                Conversation conversation = store(message);
                if ((flag & MessageTag.ISCOUNTED) != 0) {
                    conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
                }
            }
        }
        post(() -> {
            OnReceiveMessageWrapperListener listener = receiveMessageListener;
            if (listener != null) {
                listener.onReceived(message, 0, false, false);
            }
        });
        notifyChanged();
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(conversation);
            }
        });
    }

    /** Conversations of the given types (all types when none given), pinned first, newest first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = getConversationList();
        post(() -> {
            if (callback != null) {
                callback.onSuccess(list);
            }
        });
    }

    /** The stored messages of a conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count;
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            count = conversation == null ? 0 : conversation.getUnreadMessageCount();
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(count);
            }
        });
    }

    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) {
                for (Message message : list) {
                    message.getReceivedStatus().setRead();
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(true);
            }
        });
        notifyChanged();
    }

    /** Drops the conversation from the list; its messages stay and bring it back with the next one. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(removed);
            }
        });
        notifyChanged();
    }

    /** Pins or unpins a conversation, creating it when it is not in the list yet. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        if (TextUtils.isEmpty(targetId)) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        synchronized (this) {
            conversation(type, targetId).setTop(top);
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(true);
            }
        });
        notifyChanged();
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        operation(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        operation(userId, false, callback);
    }

    public synchronized boolean isInBlacklist(String userId) {
        return blacklist.contains(userId);
    }

    private void operation(String userId, boolean add, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        synchronized (this) {
            if (add) {
                blacklist.add(userId);
            } else {
                blacklist.remove(userId);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Runs listener on the main thread after every change of the conversations or messages. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    private Conversation store(Message message) {
        message.setMessageId(++messageSeq);
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
        conversation.setLatestMessage(message);
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.PRIVATE : type).getValue() + ":" + targetId;
    }

    private static int flag(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
    }

    private static String objectName(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        post(() -> {
            ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) {
                listener.onChanged(newStatus);
            }
        });
    }

    /** Runs the change listeners, as after a change of the conversations or messages. */
    public void notifyChanged() {
        post(() -> {
            for (Runnable listener : changeListeners) {
                listener.run();
            }
        });
    }

    private void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        PARAMETER_ERROR(33003, "parameter error"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONNECT_TIMEOUT, RC_CONN_USER_BLOCKED
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** Returns whether the message was handled by the listener. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE("network unavailable"),
            CONNECTED("connected"),
            CONNECTING("connecting"),
            UNCONNECTED("unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT("kicked offline by other client"),
            TOKEN_INCORRECT("token incorrect"),
            SIGN_OUT("sign out");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
