/*
 * Acts on the choice from the conversation long-press menu: index 0 flips the pin state through
 * RongIM and index 1 removes the conversation. After a successful pin change, accounts for which
 * isTypeTwoAccount holds mirror the change to the server as a special follow.
 * TopStateResponseCallback or UnTopResponseCallback handles that reply.
 */
package app.chat2;

import app.account.util.ContentLengthResolver;
import app.network2.SocialApi;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public final class ConversationOptionsListener implements OptionsPopupDialog.OnOptionsItemClickedListener {
   public final UIConversation conversation;

   public ConversationOptionsListener(UIConversation conversation) {
      this.conversation = conversation;
   }

   @Override
   public void onOptionsItemClicked(int which) {
      UIConversation current;
      if (which == 0) {
         RongIM rongIM = RongIM.getInstance();
         Conversation.ConversationType type = this.conversation.getConversationType();
         String targetId = this.conversation.getConversationTargetId();
         // The new state is the inverse of isTop as read at click time; indices other than 0 and 1
         // do nothing.
         boolean top = !this.conversation.isTop();
         RongIMClient.ResultCallback<Boolean> callback = new ConversationOptionsCallback(this);
         rongIM.setConversationToTop(type, targetId, top, callback);
      } else if (which == 1) {
         current = this.conversation;
         RongIM.getInstance().removeConversation(current.getConversationType(), current.getConversationTargetId(), null);
      }

   }

   public static final class ConversationOptionsCallback extends RongIMClient.ResultCallback<Boolean> {
      public final ConversationOptionsListener listener;

      ConversationOptionsCallback(ConversationOptionsListener listener) {
         this.listener = listener;
      }

      @Override
      public void onSuccess(Boolean result) {
         if (ContentLengthResolver.isTypeTwoAccount()) {
            // Chooses between adding and removing from isTop, read from the same UIConversation
            // when the success callback runs.
            if (this.listener.conversation.isTop()) {
               SocialApi.addSpecialFollow(this.listener.conversation.getConversationTargetId(), new TopStateResponseCallback(this));
            } else {
               SocialApi.removeSpecialFollow(this.listener.conversation.getConversationTargetId(), new UnTopResponseCallback(this));
            }
         }

      }

      @Override
      public void onError(RongIMClient.ErrorCode code) {
      }
   }
}
