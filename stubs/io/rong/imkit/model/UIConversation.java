// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation (SDK not served): a conversation
// as one row of the conversation list: title, portrait, summary of the latest message, time,
// unread count and pinned state.
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashSet;
import java.util.Set;

public class UIConversation implements Parcelable {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private Spannable content;
    private MessageContent messageContent;
    private long time;
    private int unreadCount;
    private boolean top;
    private String senderId;
    private String draft;
    private String extra;
    private boolean extraFlag;
    private boolean gatherState;
    private boolean mentionedFlag;
    private int latestMessageId;
    private Conversation.ConversationNotificationStatus notificationStatus;
    private Message.SentStatus sentStatus;
    private long syncReadReceiptTime;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;
    private final Set<String> nicknames = new HashSet<>();

    public UIConversation() {
    }

    public static UIConversation obtain(Context context, Message message, boolean isBlock) {
        UIConversation ui = new UIConversation();
        ui.conversationType = message.getConversationType();
        ui.targetId = message.getTargetId();
        ui.updateConversation(context, message, isBlock);
        return ui;
    }

    public static UIConversation obtain(Context context, Conversation conversation, boolean isBlock) {
        UIConversation ui = new UIConversation();
        ui.updateConversation(context, conversation, isBlock);
        return ui;
    }

    /** The list summary of a message body: its provider's summary, the text, or the type name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Spannable summaryOf(MessageContent content) {
        if (content == null) {
            return new SpannableString("");
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            Spannable summary = provider.getContentSummary(content);
            return summary == null ? new SpannableString("") : summary;
        }
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return new SpannableString(text == null ? "" : text);
        }
        return new SpannableString("[" + content.getClass().getSimpleName() + "]");
    }

    public void addNickname(String nickname) {
        nicknames.add(nickname);
    }

    public boolean hasNickname(String nickname) {
        return nicknames.contains(nickname);
    }

    public void removeNickName(String nickname) {
        nicknames.remove(nickname);
    }

    public void clearLastMessage() {
        messageContent = null;
        content = new SpannableString("");
    }

    public void clearUnRead(Conversation.ConversationType type, String targetId) {
        if (type == conversationType && targetId != null && targetId.equals(this.targetId)) {
            unreadCount = 0;
        }
    }

    public Spannable getConversationContent() {
        return content;
    }

    public void setConversationContent(Spannable conversationContent) {
        this.content = conversationContent;
    }

    public boolean getConversationGatherState() {
        return gatherState;
    }

    public void setConversationGatherState(boolean conversationGatherState) {
        this.gatherState = conversationGatherState;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public void setConversationSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public boolean getMentionedFlag() {
        return mentionedFlag;
    }

    public void setMentionedFlag(boolean mentionedFlag) {
        this.mentionedFlag = mentionedFlag;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSyncReadReceiptTime() {
        return syncReadReceiptTime;
    }

    public void setSyncReadReceiptTime(long syncReadReceiptTime) {
        this.syncReadReceiptTime = syncReadReceiptTime;
    }

    public long getUIConversationTime() {
        return time;
    }

    public void setUIConversationTime(long uIConversationTime) {
        this.time = uIConversationTime;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unreadCount = unReadMessageCount;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void updateConversation(Context context, GroupUserInfo groupUserInfo) {
        if (groupUserInfo != null && groupUserInfo.getUserId() != null && groupUserInfo.getUserId().equals(senderId)) {
            addNickname(groupUserInfo.getNickname());
        }
    }

    public void updateConversation(Context context, Conversation conversation, boolean isBlock) {
        conversationType = conversation.getConversationType();
        targetId = conversation.getTargetId();
        top = conversation.isTop();
        unreadCount = conversation.getUnreadMessageCount();
        messageContent = conversation.getLatestMessage();
        content = summaryOf(messageContent);
        time = conversation.getSentTime();
        senderId = conversation.getSenderUserId();
        latestMessageId = conversation.getLatestMessageId();
        sentStatus = conversation.getSentStatus();
        draft = conversation.getDraft();
        notificationStatus = conversation.getNotificationStatus();
        // The title and portrait come from user info looked up by target id for every conversation
        // type, including groups and discussions, where IMKit takes them from group or discussion
        // info instead; the conversation title or target id is used only when no user info gives a
        // title.
        applyUserInfo(RongIM.getInstance().getUserInfo(targetId));
        if (title == null) {
            title = conversation.getConversationTitle() != null ? conversation.getConversationTitle() : targetId;
        }
    }

    public void updateConversation(Context context, Discussion discussion) {
        if (discussion != null && discussion.getId().equals(targetId)) {
            title = discussion.getName();
        }
    }

    public void updateConversation(Context context, Group group) {
        if (group != null && group.getId().equals(targetId)) {
            title = group.getName();
        }
    }

    public void updateConversation(Context context, Message message, boolean isBlock) {
        messageContent = message.getContent();
        content = summaryOf(messageContent);
        time = message.getSentTime();
        senderId = message.getSenderUserId();
        latestMessageId = message.getMessageId();
        sentStatus = message.getSentStatus();
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && !isBlock) {
            unreadCount++;
        }
    }

    public void updateConversation(Context context, UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null && userInfo.getUserId().equals(targetId)) {
            applyUserInfo(userInfo);
        }
    }

    private void applyUserInfo(UserInfo info) {
        if (info != null) {
            title = info.getName();
            iconUrl = info.getPortraitUri();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only type, target id, title, time, unread count and pinned state cross a parcel, so
        // every other field comes back empty, zero or at its default in createFromParcel; IMKit's
        // UIConversation parcels its other fields as well.
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(title);
        dest.writeLong(time);
        dest.writeInt(unreadCount);
        dest.writeInt(top ? 1 : 0);
    }

    public static final Creator<UIConversation> CREATOR = new Creator<UIConversation>() {
        @Override
        public UIConversation createFromParcel(Parcel source) {
            UIConversation ui = new UIConversation();
            String type = source.readString();
            ui.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            ui.targetId = source.readString();
            ui.title = source.readString();
            ui.time = source.readLong();
            ui.unreadCount = source.readInt();
            ui.top = source.readInt() == 1;
            return ui;
        }

        @Override
        public UIConversation[] newArray(int size) {
            return new UIConversation[size];
        }
    };
}
