/*
 * Handles the server reply that carries the RongIM token. An error code with a message is shown as
 * a toast; otherwise a non-empty data string is used as the token to connect, and
 * ImConnectListener receives the result for the given manager.
 */
package app.chat2;

import android.text.TextUtils;

import com.pelrito.meet.network.BaseResponse;

import app.common.ToastHelper;
import app.network2.BaseResponseHandler;

import io.rong.imkit.RongIM;

import org.jetbrains.annotations.NotNull;

public final class ConnectResponseCallback extends BaseResponseHandler {
   public final ChatManager chatManager;

   public ConnectResponseCallback(ChatManager chatManager) {
      super();
      this.chatManager = chatManager;
   }

   @Override
   public void onResponse(Object o) {
      BaseResponse response = (BaseResponse) o;
      if (response != null) {
         // A non-zero code with a null message falls through to the token branch.
         if (response.getCode() != 0 && response.getMsg() != null) {
            String msg = response.getMsg();
            ToastHelper.Toasts.show(msg);
         } else if (!TextUtils.isEmpty((CharSequence) response.getData())) {
            ChatManager manager = this.chatManager;
            String token = (String) response.getData();
            RongIM.connect(token, new ImConnectListener(manager));
         }
      }

   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      throwable.getMessage();
   }
}
