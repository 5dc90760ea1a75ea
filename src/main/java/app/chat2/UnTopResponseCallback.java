/*
 * Receives the server reply to removing a special follow after an unpin. After the base handler
 * sees it, a BackgroundTask carrying the response and the conversation is posted to the main
 * thread.
 */
package app.chat2;

import com.pelrito.meet.network.BaseResponse;

import app.imageload.BackgroundTask;
import app.network2.BaseResponseHandler;

import io.rong.imkit.model.UIConversation;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
public final class UnTopResponseCallback extends BaseResponseHandler {
   public final ConversationOptionsListener.ConversationOptionsCallback callback;

   public UnTopResponseCallback(ConversationOptionsListener.ConversationOptionsCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onResponse(Object o) {
      BaseResponse response = (BaseResponse) o;
      super.onResponse(response);
      Scheduler scheduler = AndroidSchedulers.mainThread();
      UIConversation conversation = this.callback.listener.conversation;
      // Reaches the conversation through the callback chain back to the menu listener that started
      // the unpin.
      scheduler.scheduleDirect(new BackgroundTask(2, response, conversation));
   }
}
