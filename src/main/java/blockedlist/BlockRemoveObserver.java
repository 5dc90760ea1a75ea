/*
 * Handles the server reply to an unblock request. After the base handler runs, a reply whose data
 * is Boolean TRUE also removes the same user from the RongIM client's blacklist, and
 * RongBlacklistCallback logs the result. Errors go only to the base handler.
 */
package blockedlist;

import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

import io.rong.imlib.RongIMClient;

import org.jetbrains.annotations.NotNull;

public final class BlockRemoveObserver extends BaseResponseHandler {
   public final String broadcasterId;

   @Override
   public final void onError(@NotNull Throwable e) {
      super.onError(e);
   }

   @Override
   public final void onResponse(Object obj) {
      super.onResponse((BaseResponse) obj);
      if (obj != null) {
         BaseResponse baseResponse = (BaseResponse) obj;
         // Only a literal Boolean TRUE counts; null, false or data of any other type skips the
         // IM-side removal.
         if (Boolean.TRUE.equals(baseResponse.getData())) {
            RongIMClient rongIMInstance = RongIMClient.getInstance();
            rongIMInstance.removeFromBlacklist(this.broadcasterId, new RongBlacklistCallback());
         }
      }
   }

   public BlockRemoveObserver(String uid) {
      super();
      this.broadcasterId = uid;
   }
}
