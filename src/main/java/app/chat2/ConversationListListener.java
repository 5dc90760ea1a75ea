/*
 * Customizes the RongIM conversation list. Portrait taps go through handleSystemUser. A long-press
 * opens a two-option dialog, pin or unpin and then remove, and ConversationOptionsListener handles
 * the choice. Plain clicks return false and keep the library's behavior.
 */
package app.chat2;

import android.content.Context;
import android.view.View;

import com.pelrito.meet.App;
import com.pelrito.meet.biz.strategy.StrategyManager;

import app.download.RankingConfig;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.StrangerFoldUIConversationProxy;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.Conversation;
import io.rong.sight.R;

import java.util.ArrayList;

public final class ConversationListListener implements RongIM.ConversationListBehaviorListener {
   public final ChatManager chatManager;

   public ConversationListListener(ChatManager chatManager) {
      this.chatManager = chatManager;
   }

   @Override
   public boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
      ChatManager.handleSystemUser(this.chatManager, targetId);
      return true;
   }

   @Override
   public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId) {
      return false;
   }

   @Override
   public boolean onConversationClick(Context context, View view, UIConversation conversation) {
      return false;
   }

   @Override
   public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
      // Reserved ids from the current strategy, ids known to RankingConfig and the folded-stranger
      // entry get no menu; returning true still consumes the long-press.
      ArrayList reservedIds = StrategyManager.Holder.INSTANCE.getStrategy().reservedTargetIds;
      if (reservedIds != null && reservedIds.contains(conversation.getConversationTargetId())
              || RankingConfig.containsId(conversation.getConversationTargetId())
              || conversation instanceof StrangerFoldUIConversationProxy) {
         return true;
      }

      ChatManager manager = this.chatManager;

      // Index 0 toggles pinning and index 1 removes, matching the values checked in
      // ConversationOptionsListener. The first label follows the current pin state, and all labels
      // come from manager.app.
      String[] options = new String[2];
      if (conversation.isTop()) {
         options[0] = manager.app.getString(R.string.rc_conversation_list_dialog_cancel_top);
      } else {
         options[0] = manager.app.getString(R.string.rc_conversation_list_dialog_set_top);
      }

      options[1] = manager.app.getString(R.string.rc_conversation_list_dialog_remove);
      OptionsPopupDialog dialog = OptionsPopupDialog.newInstance(App.ActivityStack.getCurrentActivity(), options);
      dialog.setOptionsPopupDialogListener(new ConversationOptionsListener(conversation));
      dialog.show();
      return true;
   }
}
