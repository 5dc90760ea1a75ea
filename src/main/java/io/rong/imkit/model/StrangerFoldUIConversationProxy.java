/*
 * Presents several conversations as a single list row. It keeps them in a TreeSet ordered newest
 * first. Most getters and setters forward to strangerList.first(), the newest member, so the row
 * shows that member's title, content, icon and time. getUnReadMessageCount adds up all members.
 * clearUnRead and three updateConversation overloads route to members by target id, and isTop
 * always returns true. The constructor adds one member, and TreeSet.first throws
 * NoSuchElementException if the set is emptied.
 */
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.TreeSet;

public class StrangerFoldUIConversationProxy extends UIConversation {

    /**
     * Public and mutable; callers add and remove members directly. Each member's position is
     * computed when it is added, and distinct instances are all kept even if their times are
     * equal.
     */
    public final TreeSet<UIConversation> strangerList = new TreeSet<>(StrangerFoldUIConversationProxy::compareByTime);

    public StrangerFoldUIConversationProxy(UIConversation uiConversation) {
        // Seeds the set so that first() has an element to forward to.
        strangerList.add(uiConversation);
    }

    // Newest first; only the same instance compares as equal.
    private static int compareByTime(UIConversation o1, UIConversation o2) {
        if (o1 == o2) return 0;
        // A null member would sort ahead of every other member.
        if (o1 == null) return -1;
        if (o2 == null) return 1;
        // Times 100 and 200 give o1=100, o2=200, a negative difference, and a result of 1, so 200
        // comes first; equal times give -1, so an instance added later ranks before earlier ones
        // with the same time.
        return o1.getUIConversationTime() - o2.getUIConversationTime() < 0 ? 1 : -1;
    }

    public static UIConversation obtain(Context context, Message message, boolean isBlock) {
        // Delegates to UIConversation.obtain, so the result is a plain UIConversation and not a
        // proxy.
        return UIConversation.obtain(context, message, isBlock);
    }

    public static UIConversation obtain(Context context, Conversation conversation, boolean isBlock) {
        return UIConversation.obtain(context, conversation, isBlock);
    }

    @Override
    public void addNickname(String nickname) {
        // Like most overrides here, affects only the newest member.
        strangerList.first().addNickname(nickname);
    }

    @Override
    public void clearLastMessage() {
        strangerList.first().clearLastMessage();
    }

    @Override
    public void clearUnRead(Conversation.ConversationType type, String targetId) {
        for (UIConversation item : strangerList) {
            // Applies to every member with that id and does not stop at the first, unlike the
            // id-routed updateConversation overloads.
            if (item.getConversationTargetId().equals(targetId)) {
                item.clearUnRead(type, targetId);
            }
        }
    }

    @Override
    public int describeContents() {
        return strangerList.first().describeContents();
    }

    @Override
    public Spannable getConversationContent() {
        return strangerList.first().getConversationContent();
    }

    @Override
    public boolean getConversationGatherState() {
        return strangerList.first().getConversationGatherState();
    }

    @Override
    public String getConversationSenderId() {
        return strangerList.first().getConversationSenderId();
    }

    @Override
    public String getConversationTargetId() {
        // The row's target id is the newest member's, so a lookup by any other member's id does
        // not match the proxy itself.
        return strangerList.first().getConversationTargetId();
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return strangerList.first().getConversationType();
    }

    @Override
    public String getDraft() {
        return strangerList.first().getDraft();
    }

    @Override
    public String getExtra() {
        return strangerList.first().getExtra();
    }

    @Override
    public boolean getExtraFlag() {
        return strangerList.first().getExtraFlag();
    }

    @Override
    public Uri getIconUrl() {
        return strangerList.first().getIconUrl();
    }

    @Override
    public int getLatestMessageId() {
        return strangerList.first().getLatestMessageId();
    }

    @Override
    public boolean getMentionedFlag() {
        return strangerList.first().getMentionedFlag();
    }

    @Override
    public MessageContent getMessageContent() {
        return strangerList.first().getMessageContent();
    }

    @Override
    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return strangerList.first().getNotificationStatus();
    }

    @Override
    public Message.SentStatus getSentStatus() {
        return strangerList.first().getSentStatus();
    }

    @Override
    public long getSyncReadReceiptTime() {
        return strangerList.first().getSyncReadReceiptTime();
    }

    @Override
    public long getUIConversationTime() {
        // The row's time, and so its place in the list, comes from the newest member.
        return strangerList.first().getUIConversationTime();
    }

    @Override
    public String getUIConversationTitle() {
        return strangerList.first().getUIConversationTitle();
    }

    @Override
    public int getUnReadMessageCount() {
        int count = 0;
        // Sums all members, e.g. members with 2 and 3 unread report 5.
        for (UIConversation item : strangerList) {
            count += item.getUnReadMessageCount();
        }
        return count;
    }

    @Override
    public UnreadRemindType getUnReadType() {
        return strangerList.first().getUnReadType();
    }

    @Override
    public boolean hasNickname(String nickname) {
        return strangerList.first().hasNickname(nickname);
    }

    @Override
    public boolean isTop() {
        // Always reports the row as pinned; setTop below changes only the newest member's own
        // flag.
        return true;
    }

    @Override
    public void removeNickName(String nickname) {
        strangerList.first().removeNickName(nickname);
    }

    @Override
    public void setConversationContent(Spannable conversationContent) {
        strangerList.first().setConversationContent(conversationContent);
    }

    @Override
    public void setConversationGatherState(boolean conversationGatherState) {
        strangerList.first().setConversationGatherState(conversationGatherState);
    }

    @Override
    public void setConversationSenderId(String senderId) {
        strangerList.first().setConversationSenderId(senderId);
    }

    @Override
    public void setDraft(String draft) {
        strangerList.first().setDraft(draft);
    }

    @Override
    public void setExtra(String extra) {
        strangerList.first().setExtra(extra);
    }

    @Override
    public void setExtraFlag(boolean extraFlag) {
        strangerList.first().setExtraFlag(extraFlag);
    }

    @Override
    public void setIconUrl(Uri iconUrl) {
        strangerList.first().setIconUrl(iconUrl);
    }

    @Override
    public void setLatestMessageId(int latestMessageId) {
        strangerList.first().setLatestMessageId(latestMessageId);
    }

    @Override
    public void setMentionedFlag(boolean mentionedFlag) {
        strangerList.first().setMentionedFlag(mentionedFlag);
    }

    @Override
    public void setMessageContent(MessageContent messageContent) {
        strangerList.first().setMessageContent(messageContent);
    }

    @Override
    public void setNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus) {
        strangerList.first().setNotificationStatus(notificationStatus);
    }

    @Override
    public void setSentStatus(Message.SentStatus sentStatus) {
        strangerList.first().setSentStatus(sentStatus);
    }

    @Override
    public void setSyncReadReceiptTime(long syncReadReceiptTime) {
        strangerList.first().setSyncReadReceiptTime(syncReadReceiptTime);
    }

    @Override
    public void setTop(boolean top) {
        strangerList.first().setTop(top);
    }

    @Override
    public void setUIConversationTime(long uIConversationTime) {
        strangerList.first().setUIConversationTime(uIConversationTime);
    }

    @Override
    public void setUIConversationTitle(String title) {
        strangerList.first().setUIConversationTitle(title);
    }

    @Override
    public void setUnReadMessageCount(int unReadMessageCount) {
        // Writes only the newest member, so with the newest at 3 unread and an older member at 2,
        // setting 0 leaves getUnReadMessageCount at 2.
        strangerList.first().setUnReadMessageCount(unReadMessageCount);
    }

    @Override
    public void setUnreadType(UnreadRemindType unreadType) {
        strangerList.first().setUnreadType(unreadType);
    }

    @Override
    public void updateConversation(Context context, GroupUserInfo groupUserInfo) {
        strangerList.first().updateConversation(context, groupUserInfo);
    }

    @Override
    public void updateConversation(Context context, Conversation conversation, boolean isBlock) {
        for (UIConversation item : strangerList) {
            // Updates the first member whose target id matches; if none matches, nothing changes,
            // and no member is added.
            if (item.getConversationTargetId().equals(conversation.getTargetId())) {
                item.updateConversation(context, conversation, isBlock);
                break;
            }
        }
    }

    @Override
    public void updateConversation(Context context, Discussion discussion) {
        strangerList.first().updateConversation(context, discussion);
    }

    @Override
    public void updateConversation(Context context, Group group) {
        strangerList.first().updateConversation(context, group);
    }

    @Override
    public void updateConversation(Context context, Message message, boolean isBlock) {
        for (UIConversation item : strangerList) {
            // Routed by the message's target id, so a message for one folded user does not
            // overwrite another member's content.
            if (item.getConversationTargetId().equals(message.getTargetId())) {
                item.updateConversation(context, message, isBlock);
                break;
            }
        }
    }

    @Override
    public void updateConversation(Context context, UserInfo userInfo) {
        for (UIConversation item : strangerList) {
            // Matches the member by user id; only that member's user information is updated.
            if (item.getConversationTargetId().equals(userInfo.getUserId())) {
                item.updateConversation(context, userInfo);
                break;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the newest member's data is written to the parcel; the other members are not
        // included.
        strangerList.first().writeToParcel(dest, flags);
    }
}
