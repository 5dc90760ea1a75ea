/*
 * Logs at debug level, under the presenter's tag, whether removing a user from the RongIM client's
 * blacklist worked. The error code is not recorded, and neither result triggers anything else.
 */
package blockedlist;

import app.common.LogBuffer;

import io.rong.imlib.RongIMClient;

public final class RongBlacklistCallback extends RongIMClient.OperationCallback {

   @Override
   public final void onError(RongIMClient.ErrorCode errorCode) {
      final String tag = "BlockedListPresenter";
      final String message = "remove from rong cloud block list failed";
      LogBuffer.InstanceHolder.instance.logDebug(tag, message);
   }

   @Override
   public final void onSuccess() {
      final String tag = "BlockedListPresenter";
      final String message = "remove from rong cloud block list success";
      LogBuffer.InstanceHolder.instance.logDebug(tag, message);
   }
}
