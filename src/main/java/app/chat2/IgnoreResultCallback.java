/*
 * A Boolean result callback that discards both the success value and any error code.
 */
package app.chat2;

import io.rong.imlib.RongIMClient;

public final class IgnoreResultCallback extends RongIMClient.ResultCallback<Boolean> {
   @Override
   public void onSuccess(Boolean result) {
   }

   @Override
   public void onError(RongIMClient.ErrorCode code) {
   }
}
