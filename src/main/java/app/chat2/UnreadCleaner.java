package app.chat2;

import app.guard.ChatSafetyUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Runs over the conversation list after connecting and marks as read the conversations whose
 * targets are read automatically, as ReceiveMessageListener does for each new message.
 */
public final class UnreadCleaner extends RongIMClient.ResultCallback<List<Conversation>> {
    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (conversations == null) {
            return;
        }
        for (Conversation conversation : conversations) {
            if (conversation.getUnreadMessageCount() > 0
                    && ChatSafetyUtils.INSTANCE.getBlackListUserIds().contains(conversation.getTargetId())) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(),
                        conversation.getTargetId(), new IgnoreResultCallback());
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
