/*
 * Runs once the IM client connects. It marks the manager connected and sets the message icons.
 * Users from the strategy's pinned list, and then ids from RankingConfig's blocked set, are either
 * unpinned and removed or pinned to the top, depending on the strategy's hideConversations flag.
 * It then requests the conversation list for UnreadCleaner. The order matters: pinning and removal
 * finish before the list is fetched.
 */
package app.chat2;

import android.text.TextUtils;

import app.account.AccountManager;
import app.collections.CollectionUtils2;
import app.download.RankingConfig;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.strategy.StrategyManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ImConnectListener extends RongIMClient.ConnectCallback {
    public final ChatManager manager;

    public ImConnectListener(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
    }

    @Override
    public final void onError(RongIMClient.ConnectionErrorCode code) {
        Objects.toString(code);
    }

    @Override
    public final void onSuccess(String s) {
        manager.connecting.set(true);
        // Turns off the new-message icon and turns on the unread-count icon.
        RongIM.getInstance().enableNewComingMessageIcon(false);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        manager.getClass();
        ArrayList<String> arrayList = StrategyManager.SingletonHolder.instance.getStrategy().pinnedUserIds;
        // A null pinned list skips the first pass.
        if (arrayList != null) {
            Iterator<String> pinnedIterator = arrayList.iterator();

            while (pinnedIterator.hasNext()) {
                String userId = pinnedIterator.next();
                if (StrategyManager.SingletonHolder.instance.getStrategy().hideConversations) {
                    // When hideConversations is set, the conversation is unpinned and then its
                    // private conversation is removed; otherwise it is only pinned through the
                    // manager.
                    manager.setConversationTop(userId, false);
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userId, null);
                } else {
                    manager.setConversationTop(userId, true);
                }
            }
        }

        // If the flag reads false here, only the conversation list is fetched and the blocked ids
        // are left alone.
        if (!manager.connecting.get()) {
            manager.getClass();
            RongIM.getInstance().getConversationList(new UnreadCleaner());
        } else {
            // Stays empty when there is no account or user info.
            String clientId = "";
            AccountInfo accountInfo = AccountManager.accountInfo;
            if (accountInfo != null && accountInfo.getUserInfo() != null) {
                clientId = AccountManager.getUserId();
            }

            // Iterates over a list built from the blocked set, not over the set itself.
            Iterator<String> blockedIterator = CollectionUtils2.toList(RankingConfig.blockedIds).iterator();

            while (blockedIterator.hasNext()) {
                String receiverId = blockedIterator.next();
                // The signed-in user's own id is skipped
                if (TextUtils.equals(clientId, receiverId)) {
                    continue;
                }

                if (StrategyManager.SingletonHolder.instance.getStrategy().hideConversations) {
                    manager.setConversationTop(receiverId, false);
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, receiverId, null);
                } else {
                    // Unlike the pinned pass, blocked ids are pinned directly through RongIM
                    // rather than through the manager.
                    RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, receiverId, true, null);
                }
            }

            manager.getClass();
            // Runs after the blocked ids are handled, so UnreadCleaner sees the updated
            // conversations.
            RongIM.getInstance().getConversationList(new UnreadCleaner());
        }

    }
}
