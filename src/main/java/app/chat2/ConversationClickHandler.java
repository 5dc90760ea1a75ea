/*
 * Handles clicks inside a RongIM conversation screen. Tapping a portrait routes to
 * handleSystemUser, and a message long-press follows the overrideLongClick flag. Every other event
 * returns false, so the library's default handling runs.
 */
package app.chat2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public final class ConversationClickHandler implements RongIM.ConversationClickListener {
   public final ChatManager chatManager;
   public final Boolean overrideLongClick;

   public ConversationClickHandler(ChatManager chatManager, Boolean overrideLongClick) {
      this.chatManager = chatManager;
      this.overrideLongClick = overrideLongClick;
   }

   @Override
   public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo info, String targetId) {
      // Returning true marks the tap as handled even when info is null or has no id, so the
      // library's own portrait action never runs.
      if (info != null && !TextUtils.isEmpty(info.getUserId())) {
         ChatManager.handleSystemUser(this.chatManager, info.getUserId());
      }

      return true;
   }

   @Override
   public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo info, String targetId) {
      return false;
   }

   @Override
   public boolean onMessageLongClick(Context context, View view, Message message) {
      // Unboxed on each call, so a null flag throws a NullPointerException here.
      return this.overrideLongClick;
   }

   @Override
   public boolean onMessageLinkClick(Context context, String link, Message message) {
      return false;
   }

   @Override
   public boolean onMessageClick(Context context, View view, Message message) {
      return false;
   }
}
